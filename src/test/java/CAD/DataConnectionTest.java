/*
 * Runs DataConnection.main against the prepared database, and expects it to throw when db.url
 * points at an empty in-memory database with no tables.
 */
package CAD;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class DataConnectionTest extends BaseDePrueba {

    @Test
    public void arrancaYLeeLosProductos() throws Exception {
        DataConnection.main(new String[0]);
    }

    @Test
    public void fallaSinLasTablas() {
        System.setProperty("db.url", "jdbc:h2:mem:vacia;MODE=Oracle");
        assertThrows(Exception.class, () -> DataConnection.main(new String[0]));
    }
}
