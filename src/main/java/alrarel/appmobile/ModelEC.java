/*
 * Holds one row of thirteen text values, each kept as a String with no parsing, validation or null
 * check. The constructor fills every field at once, and each field also has its own getter and
 * setter, so an instance can be changed after it is built. Values that look numeric, such as
 * incomes, rates and contributions, are never converted here, so any formatting must already be
 * applied by whoever builds the object.
 */
package alrarel.appmobile;

public class ModelEC {

    /**
     * Parameters map to shorter field names: riduzione to riduz, consolidamento to cons,
     * contributisoggettivi to contrsogg, contributiintegrativi to contrint,
     * contributimaternita to contrmat, contributiversati to versato, contributiscoperti to
     * scoperto, contributieccedenti to eccedente. Arguments are positional and all Strings, so
     * swapping two compiles without error.
     */
    public ModelEC(String anno, String stato, String redditonetto, String redditolordo,
                   String aliquota, String riduzione, String consolidamento, String contributisoggettivi,
                   String contributiintegrativi, String contributimaternita,
                   String contributiversati, String contributiscoperti, String contributieccedenti)
                    {
        super();
        // Every argument is stored as given, including null or empty strings; nothing here trims,
        // parses or compares them.
        this.anno  = anno;
        this.stato = stato;
        this.redditonetto = redditonetto;
        this.redditolordo = redditolordo;
        this.aliquota = aliquota;
        this.riduz = riduzione;
        this.cons = consolidamento;
        this.contrsogg = contributisoggettivi;
        this.contrint = contributiintegrativi;
        this.contrmat = contributimaternita;
        this.versato = contributiversati;
        this.scoperto = contributiscoperti;
        this.eccedente = contributieccedenti;
    }

    /**
     * The getters and setters use these shorter field names, not the constructor's parameter
     * names, so getRiduz returns what was passed as riduzione.
     */
    private String anno;
    private String stato;
    private String redditonetto;
    private String redditolordo;
    private String aliquota;
    private String riduz;
    private String cons;
    private String contrsogg;
    private String contrint;
    private String contrmat;
    private String versato;
    private String scoperto;
    private String eccedente;

    /**
     * Each getter returns the stored reference, so right after construction it gives back exactly
     * the constructor argument.
     */
    public String getAnno() {
        return anno;
    }

    public void setAnno(String anno) {
        this.anno = anno;
    }

    public String getStato() {
        return stato;
    }

    public void setStato(String stato) {
        this.stato = stato;
    }

    public String getRedditonetto() {
        return redditonetto;
    }

    public void setRedditonetto(String redditonetto) {
        this.redditonetto = redditonetto;
    }

    public String getRedditolordo() {
        return redditolordo;
    }

    public void setRedditolordo(String redditolordo) {
        this.redditolordo = redditolordo;
    }

    public String getAliquota() {
        return aliquota;
    }

    public void setAliquota(String aliquota) {
        this.aliquota = aliquota;
    }

    public String getRiduz() {
        return riduz;
    }

    public void setRiduz(String riduz) {
        this.riduz = riduz;
    }

    public String getCons() {
        return cons;
    }

    public void setCons(String cons) {
        this.cons = cons;
    }

    public String getContrsogg() {
        return contrsogg;
    }

    public void setContrsogg(String contrsogg) {
        this.contrsogg = contrsogg;
    }

    public String getContrint() {
        return contrint;
    }

    public void setContrint(String contrint) {
        this.contrint = contrint;
    }

    public String getContrmat() {
        return contrmat;
    }

    public void setContrmat(String contrmat) {
        this.contrmat = contrmat;
    }

    public String getVersato() {
        return versato;
    }

    public void setVersato(String versato) {
        this.versato = versato;
    }

    public String getScoperto() {
        return scoperto;
    }

    public void setScoperto(String scoperto) {
        this.scoperto = scoperto;
    }

    /**
     * A setter replaces only its own field and leaves the other twelve untouched, and null is kept
     * as given.
     */
    public String getEccedente() {
        return eccedente;
    }

    public void setEccedente(String eccedente) {
        this.eccedente = eccedente;
    }
}
