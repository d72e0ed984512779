/*
 * Holds five String values, filled all at once by the constructor, with a getter and setter for
 * each.
 */
package alrarel.appmobile;

public class ModelPensione {

    public ModelPensione(String eta, String coeff, String montante, String pensannua,
                         String pensmens)
    {
        super();
        this.eta = eta;
        this.coeff = coeff;
        this.montante = montante;
        this.pensannua = pensannua;
        this.pensmens = pensmens;
    }

    /**
     * Every value, including the coefficient and the amounts, is kept as the text passed in;
     * nothing is converted or checked, and null is accepted.
     */
    private String eta;
    private String coeff;
    private String montante;
    private String pensannua;
    private String pensmens;

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public String getCoeff() {
        return coeff;
    }

    public void setCoeff(String coeff) {
        this.coeff = coeff;
    }

    public String getMontante() {
        return montante;
    }

    public void setMontante(String montante) {
        this.montante = montante;
    }

    /**
     * The accessor names capitalise PensAnnua and PensMens while the fields are all lower case, so
     * callers must use these exact method names.
     */
    public String getPensAnnua() {
        return pensannua;
    }

    public void setPensAnnua(String pensannua) {
        this.pensannua = pensannua;
    }

    public String getPensMens() {
        return pensmens;
    }

    public void setPensMens(String pensmens) {
        this.pensmens = pensmens;
    }
}
