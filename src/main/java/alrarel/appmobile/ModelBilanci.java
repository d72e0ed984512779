/*
 * Holds one entry as a title and a file name, both set by the constructor and readable or
 * replaceable through plain getters and setters.
 */
package alrarel.appmobile;

public class ModelBilanci {
    private String titolo;
    private String nomefile;

    public ModelBilanci(String titolo, String nomefile) {
        this.titolo = titolo;
        this.nomefile = nomefile;
    }

    public String getTitolo() {
        return titolo;
    }

    public void setTitolo(String titolo) {
        this.titolo = titolo;
    }

    public String getNomefile() {
        return nomefile;
    }

    public void setNomefile(String nomefile) {
        this.nomefile = nomefile;
    }
}
