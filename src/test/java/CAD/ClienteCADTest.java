/*
 * Drives ClienteCAD against the empty database that BaseDePrueba builds before each test. It
 * inserts clients with id 0 and then checks the ids the database hands out, lookups, edits,
 * deactivation with reactivation, and the name-to-id map offered for selection.
 */
package CAD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertNull;

import DTO.Cliente;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ClienteCADTest extends BaseDePrueba {

    private final ClienteCAD cad = new ClienteCAD();

    @Test
    public void insertarListarBuscarYModificar() throws Exception {
        // Id 0 is passed on insert. The assertions below expect the rows to come back numbered 1
        // and 2 in insertion order.
        cad.insertar(new Cliente(0, "Tienda Sol", 5551234, "Calle 1"));
        cad.insertar(new Cliente(0, "Abarrotes Luna", 5559876, "Calle 2"));

        List<Cliente> clientes = cad.getTodos();
        assertEquals(2, clientes.size());
        assertEquals(1, clientes.get(0).getId());
        assertEquals("Tienda Sol", clientes.get(0).getComercio());
        assertEquals(2, clientes.get(1).getId());
        assertEquals(5559876, clientes.get(1).getTelefono());
        assertEquals("Calle 2", clientes.get(1).getDireccion());

        assertEquals("Abarrotes Luna", cad.getClienteID(2).getComercio());
        assertEquals("Tienda Sol", cad.getComercioCliente(1));

        cad.modificar(new Cliente(1, "Tienda Sol y Mar", 5550000, "Calle 3"));
        Cliente modificado = cad.getClienteID(1);
        assertEquals("Tienda Sol y Mar", modificado.getComercio());
        assertEquals(5550000, modificado.getTelefono());
        assertEquals("Calle 3", modificado.getDireccion());
        // A 101-character trade name must make modificar throw, and the next check expects the
        // stored row to keep its earlier name.
        assertThrows(Exception.class, () -> cad.modificar(new Cliente(1, "x".repeat(101), 5550000, "Calle 3")));
        assertEquals("Tienda Sol y Mar", cad.getClienteID(1).getComercio());

        // For an unknown id, getClienteID is expected to return an empty Cliente with a null
        // comercio rather than null, and getComercioCliente an empty string.
        assertNull(cad.getClienteID(99).getComercio());
        assertEquals("", cad.getComercioCliente(99));
    }

    @Test
    public void desactivarYActivar() throws Exception {
        cad.insertar(new Cliente(0, "Tienda Sol", 5551234, "Calle 1"));
        cad.insertar(new Cliente(0, "Abarrotes Luna", 5559876, "Calle 2"));

        // After desactivar(1) the client drops out of getTodos but shows in getInactivos, and
        // activar(1) puts it back in the main list.
        cad.desactivar(1);
        assertEquals(1, cad.getTodos().size());
        assertEquals(2, cad.getTodos().get(0).getId());
        assertEquals(1, cad.getInactivos().size());
        assertEquals(1, cad.getInactivos().get(0).getId());

        cad.activar(1);
        assertEquals(2, cad.getTodos().size());
        assertEquals(0, cad.getInactivos().size());
    }

    @Test
    public void clientesSeleccionablesSoloActivos() throws Exception {
        cad.insertar(new Cliente(0, "Tienda Sol", 5551234, "Calle 1"));
        cad.insertar(new Cliente(0, "Abarrotes Luna", 5559876, "Calle 2"));
        cad.insertar(new Cliente(0, "Cerrada", 5550001, "Calle 4"));
        cad.desactivar(3);

        Map<String, String> seleccionables = cad.getClientesSeleccionables();
        // Keys are trade names and values are ids as strings. The deactivated third client must be
        // absent. Map equality ignores the order of entries.
        assertEquals(Map.of("Tienda Sol", "1", "Abarrotes Luna", "2"), seleccionables);
    }
}
