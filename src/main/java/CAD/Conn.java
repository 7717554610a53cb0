package CAD;

import java.sql.Connection;
import java.sql.DriverManager;

public class Conn {
    
    private Connection connection;
    
    public void Connect() throws Exception {
        Class.forName(DataConnection.DRIVER);
        // db.url, when given, points the program at another server (the H2 stand-in on machines without Oracle)
        connection = DriverManager.getConnection(System.getProperty("db.url", DataConnection.URL), DataConnection.USER, DataConnection.PASSWORD);
    }
    
    /**
     * Null until Connect succeeds, and again null-checked by Close.
     */
    public Connection getConnection() {
        return connection;
    }
    
    /**
     * Does nothing when no connection was opened. Close errors are printed, not thrown, so a
     * finally block keeps the original exception.
     */
    public void Close() {
        try {
            if(connection != null)
                connection.close();
        } catch (Exception e) {
            System.out.println("ERROR CERRANDO CONEXION " + e);
        }
    }
}
