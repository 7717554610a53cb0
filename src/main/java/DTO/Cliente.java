/*
 * Holds one client's row as a plain data carrier, filled either all at once by the four-argument
 * constructor or field by field through the no-argument constructor and the setters.
 */
package DTO;

public class Cliente {
    
    public int id;
    public String comercio;
    /**
     * The phone is an int, so numbers such as 5551234 fit, but a leading zero cannot be kept.
     */
    public int telefono;
    public String direccion;
    
    public Cliente() {
        
    }
    
    public Cliente(int id, String comercio, int telefono, String direccion) {
        this.id=id;
        this.comercio=comercio;
        this.telefono=telefono;
        this.direccion=direccion;
    }

    public int getId() {
        return id;
    }

    public String getComercio() {
        return comercio;
    }

    public int getTelefono() {
        return telefono;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setComercio(String comercio) {
        this.comercio = comercio;
    }

    public void setTelefono(int telefono) {
        this.telefono = telefono;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }
    
    
}
