package alrarel.appmobile;

import android.text.Spanned;

/**
 * One delibera row for CustomAdapterDel. Its fields are those of a news row.
 */
public class ModelNewsDelTes extends ModelNewsCircTes {

    public ModelNewsDelTes(String data, Spanned titolo, String link, String id, String news) {
        super(data, titolo, link, id, news);
    }
}
