import com.telvozo.pos.util.LogToFile;

// Logs one record: java -cp target/classes example/LogExample.java LEVEL DESCRIPTION [EXCEPTION_MESSAGE]
public class LogExample {

    public static void main(String[] args) {
        Exception ex = args.length > 2 ? new Exception(args[2]) : null;
        LogToFile.log(args[0], args[1], ex);
        System.out.println(LogToFile.logFile);
    }
}
