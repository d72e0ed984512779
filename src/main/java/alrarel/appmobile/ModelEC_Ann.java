/*
 * Pairs a year with a second text value, both held as Strings with a getter and setter each.
 */
package alrarel.appmobile;

public class ModelEC_Ann {

    public ModelEC_Ann(String anno, String prospetto) {
        super();
        this.anno  = anno;
        // The prospetto argument is stored as nomefile and read back through getNomefile.
        this.nomefile = prospetto;
    }


    private String anno;
    private String nomefile;

    public String getAnno() {
        return anno;
    }

    public void setAnno(String anno) {
        this.anno = anno;
    }

    public String getNomefile() {
        return nomefile;
    }

    public void setNomefile(String nomefile) {
        this.nomefile = nomefile;
    }

}
