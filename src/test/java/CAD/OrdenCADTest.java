/*
 * Exercises OrdenCAD on top of two seeded clients: inserting, listing, lookup, editing,
 * deactivation, and deletion together with the product lines attached to an order. Orders take the
 * client id as text. The tests expect listings to show the client's trade name in cliente while a
 * single lookup keeps the id.
 */
package CAD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import DTO.Cliente;
import DTO.Orden;
import DTO.Producto;
import DTO.ProductoAsignado;
import Utils.Herramientas;
import java.util.List;
import org.junit.Test;

public class OrdenCADTest extends BaseDePrueba {

    private final OrdenCAD cad = new OrdenCAD();

    /**
     * Seeds clients 1 and 2 and then orders 1 and 2 for them. Every test that needs orders calls
     * this first, since each order names one of these client ids.
     */
    private void dosOrdenes() throws Exception {
        ClienteCAD clientes = new ClienteCAD();
        clientes.insertar(new Cliente(0, "Tienda Sol", 5551234, "Calle 1"));
        clientes.insertar(new Cliente(0, "Abarrotes Luna", 5559876, "Calle 2"));
        cad.insertar(new Orden(0, "1", Herramientas.stringAFecha("2026-12-11 10:30:45"), "Primera"));
        cad.insertar(new Orden(0, "2", Herramientas.stringAFecha("2026-12-12 18:05:09"), "Segunda"));
    }

    @Test
    public void insertarListarBuscarYModificar() throws Exception {
        dosOrdenes();

        List<Orden> ordenes = cad.getTodos();
        assertEquals(2, ordenes.size());
        assertEquals(1, ordenes.get(0).getId());
        assertEquals("Tienda Sol", ordenes.get(0).getCliente());
        // Both timestamps carry hours, minutes and seconds, so the stored date must come back
        // equal to the second.
        assertEquals(Herramientas.stringAFecha("2026-12-11 10:30:45"), ordenes.get(0).getFecha());
        assertEquals("Primera", ordenes.get(0).getDescripcion());
        assertEquals("Abarrotes Luna", ordenes.get(1).getCliente());

        Orden orden = cad.getOrdenID(2);
        assertEquals("2", orden.getCliente());
        assertEquals(Herramientas.stringAFecha("2026-12-12 18:05:09"), orden.getFecha());

        cad.modificar(new Orden(2, "1", Herramientas.stringAFecha("2027-01-02 07:08:09"), "Cambiada"));
        orden = cad.getOrdenID(2);
        assertEquals("1", orden.getCliente());
        assertEquals(Herramientas.stringAFecha("2027-01-02 07:08:09"), orden.getFecha());
        assertEquals("Cambiada", orden.getDescripcion());
        // An order taken from getTodos holds the trade name in cliente, not an id. modificar is
        // expected to throw on it, and the stored description stays "Cambiada".
        Orden listada = cad.getTodos().get(1);
        listada.setDescripcion("Desde la lista");
        assertThrows(Exception.class, () -> cad.modificar(listada));
        assertEquals("Cambiada", cad.getOrdenID(2).getDescripcion());
    }

    @Test
    public void desactivarYActivar() throws Exception {
        dosOrdenes();

        cad.desactivar(1);
        assertEquals(1, cad.getTodos().size());
        assertEquals(2, cad.getTodos().get(0).getId());
        assertEquals(1, cad.getInactivos().size());
        assertEquals("Tienda Sol", cad.getInactivos().get(0).getCliente());

        cad.activar(1);
        assertEquals(2, cad.getTodos().size());
        assertEquals(0, cad.getInactivos().size());
    }

    @Test
    public void eliminarConSusProductos() throws Exception {
        dosOrdenes();
        new ProductoCAD().insertar(new Producto(0, "Arroz", 10, 12.5f, 15f));
        ProductoAsignadoCAD asignados = new ProductoAsignadoCAD();
        // One line goes to order 1 and one to order 2, the fourth argument being the order id. A
        // second line is then added to order 1.
        asignados.insertar(new ProductoAsignado(0, 1, null, 1, 2, 0, 0));
        asignados.insertar(new ProductoAsignado(0, 1, null, 2, 3, 0, 0));

        cad.eliminar(1);
        // A deleted order is expected to come back from lookup as an empty Orden with id 0. Its
        // product lines go with it, while order 2 and its line remain.
        assertEquals(0, cad.getOrdenID(1).getId());
        assertEquals(0, asignados.getTodos(1).size());
        assertEquals(1, cad.getTodos().size());
        assertEquals(1, asignados.getTodos(2).size());

        // A new table referencing ORDEN makes deleting order 2 fail. The checks that follow expect
        // both the order and its product line still present, so the failed delete leaves nothing
        // half-removed.
        ejecutar("CREATE TABLE FACTURA (ORDEN_ID NUMBER(10) REFERENCES ORDEN(ID))");
        ejecutar("INSERT INTO FACTURA VALUES (2)");
        assertThrows(Exception.class, () -> cad.eliminar(2));
        assertEquals(1, asignados.getTodos(2).size());
        assertEquals(1, cad.getTodos().size());
    }
}
