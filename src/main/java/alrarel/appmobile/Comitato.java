package alrarel.appmobile;

/**
 * Page that shows the fund's committee, as ChiSiamo shows its own.
 */
public class Comitato extends ChiSiamo {

    public Comitato() {
        pagina = R.string.comitato;
    }
}
