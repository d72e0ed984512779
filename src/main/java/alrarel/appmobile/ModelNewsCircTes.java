package alrarel.appmobile;

import android.text.Spanned;

/**
 * One news or circolare row, as CustomAdapterCirc binds it: the title is already rendered from
 * HTML, news is the content (an address or HTML) and link its flag.
 */
public class ModelNewsCircTes {

    public ModelNewsCircTes(String data, Spanned titolo, String link, String id, String news) {
        super();
        this.data = data;
        this.titolo = titolo;
        this.link = link;
        this.id = id;
        this.news = news;
    }

    private String data;
    private Spanned titolo;
    private String link;
    private String id;
    private String news;

    public String getData() {
        return data;
    }

    public Spanned getTitolo() {
        return titolo;
    }

    public String getLink() {
        return link;
    }

    public String getId() {
        return id;
    }

    public String getNews() {
        return news;
    }
}
