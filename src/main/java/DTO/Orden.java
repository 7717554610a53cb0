/*
 * Carries one order: its id, the client, the date and a description, built whole by the
 * four-argument constructor or step by step through the no-argument constructor and setters.
 */
package DTO;

import java.util.Date;

public class Orden {
    
    public int id;
    // Trade name in the lists, the client's id when looked up or edited
    public String cliente;
    public Date fecha;
    public String descripcion;
    
    public Orden() {
        
    }
    
    public Orden(int id, String cliente, Date fecha, String descripcion) {
        this.id=id;
        this.cliente=cliente;
        this.fecha=fecha;
        this.descripcion=descripcion;
    }

    public int getId() {
        return id;
    }

    public String getCliente() {
        return cliente;
    }

    /**
     * Parses the cliente text as an id. It works on an order whose cliente holds digits, such as
     * "2". On a trade name like "Tienda Sol", Integer.parseInt throws NumberFormatException.
     */
    public int getClienteId() {
        return Integer.parseInt(cliente);
    }

    public Date getFecha() {
        return fecha;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
    
    
}
