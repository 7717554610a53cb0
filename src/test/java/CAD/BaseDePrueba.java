package CAD;

import org.junit.Before;

// Each test starts on an empty H2 database in Oracle mode, the stand-in for the Oracle server
public abstract class BaseDePrueba {

    @Before
    public void crearBase() throws Exception {
        // Must be set before any Conn opens, because Connect reads it on every call.
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections.
        System.setProperty("db.url", "jdbc:h2:mem:ventas;MODE=Oracle;DB_CLOSE_DELAY=-1");
        // Wipes whatever the previous test left in the shared database.
        ejecutar("DROP ALL OBJECTS");
        ejecutar("RUNSCRIPT FROM 'classpath:schema.sql'");
    }

    /**
     * Uses one fresh connection per statement, closed even when the statement fails.
     */
    static void ejecutar(String sql) throws Exception {
        Conn connection = new Conn();
        try {
            connection.Connect();
            connection.getConnection().createStatement().execute(sql);
        } finally {
            connection.Close();
        }
    }
}
