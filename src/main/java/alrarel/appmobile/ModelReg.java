package alrarel.appmobile;

import android.text.Spanned;

/**
 * One document row: the title rendered from HTML, its address and its icon (a drawable id, 0 for
 * none).
 */
public class ModelReg {

    public ModelReg(Spanned testo, String link, int img) {
        super();
        this.testo = testo;
        this.link = link;
        this.img = img;
    }

    private Spanned testo;
    private String link;
    private int img;

    public Spanned getTesto() {
        return testo;
    }

    public String getLink() {
        return link;
    }

    public int getImg() {
        return img;
    }
}
