/*
 * Holds one row of ten String values, filled by the constructor and read through getters or
 * changed through setters, with no parsing or checks.
 */
package alrarel.appmobile;

public class ModelMont {

    /**
     * Arguments are positional Strings in the order of the fields in each result row.
     */
    public ModelMont(String anno, String percriv, String rivdov, String rivver,
                     String impdov, String impver, String ricon, String ricos,
                     String totdov, String totver) {
        super();
        this.anno = anno;
        this.percriv = percriv;
        this.rivdov = rivdov;
        this.rivver = rivver;
        this.impdov = impdov;
        this.impver = impver;
        this.ricon = ricon;
        this.ricos = ricos;
        this.totdov = totdov;
        this.totver = totver;
    }

    /**
     * In Montante.populateListMont, anno and percriv receive the raw row text, while the eight
     * fields from rivdov through totver receive euro amounts already formatted by
     * getItalyCurrencyFormat, for example "€ 1.234,5"; no arithmetic is done on any of them here.
     */
    private String anno;
    private String percriv;
    private String rivdov;
    private String rivver;
    private String impdov;
    private String impver;
    private String ricon;
    private String ricos;
    /**
     * totdov and totver are plain Strings like the rest, so any code that needs their numeric
     * value must parse the formatted text itself, including the euro sign and the Italian
     * separators.
     */
    private String totdov;
    private String totver;

    public String getAnno() {
        return anno;
    }

    public void setAnno(String anno) {
        this.anno = anno;
    }

    public String getPercriv() {
        return percriv;
    }

    public void setPercriv(String percriv) {
        this.percriv = percriv;
    }

    public String getRivdov() {
        return rivdov;
    }

    public void setRivdov(String rivdov) {
        this.rivdov = rivdov;
    }

    public String getRivver() {
        return rivver;
    }

    public void setRivver(String rivver) {
        this.rivver = rivver;
    }

    public String getImpdov() {
        return impdov;
    }

    public void setImpdov(String impdov) {
        this.impdov = impdov;
    }

    public String getImpver() {
        return impver;
    }

    public void setImpver(String impver) {
        this.impver = impver;
    }

    public String getRicon() {
        return ricon;
    }

    public void setRicon(String ricon) {
        this.ricon = ricon;
    }

    public String getRicos() {
        return ricos;
    }

    public void setRicos(String ricos) {
        this.ricos = ricos;
    }

    public String getTotdov() {
        return totdov;
    }

    public void setTotdov(String totdov) {
        this.totdov = totdov;
    }

    public String getTotver() {
        return totver;
    }

    public void setTotver(String totver) {
        this.totver = totver;
    }
}
