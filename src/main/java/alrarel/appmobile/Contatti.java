package alrarel.appmobile;

/**
 * Page that shows the fund's contacts, as ChiSiamo shows its own.
 */
public class Contatti extends ChiSiamo {

    public Contatti() {
        pagina = R.string.contatti;
    }
}
