package alrarel.appmobile;

import android.text.Spanned;

/**
 * One Modulistica row. Its fields are those of a Regolamento row; an empty link marks a heading.
 */
public class Model_Modulistica extends ModelReg {

    public Model_Modulistica(Spanned testo, String link, int img) {
        super(testo, link, img);
    }
}
