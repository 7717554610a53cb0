/*
 * Holds only a user name, read and written through one getter and setter.
 */
package DTO;

public class Usuario {
    
    public String user;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
    
    
}
