/*
 * Shows a list of ModelEC_Ann items, one row_ec_ann row per item with the year as text. The item's
 * file name is stored as the tag of the row's PDF button. getView hands each call to
 * getViewOptimize, which inflates a row and looks up its two child views only when the list offers
 * no recycled view.
 */
package alrarel.appmobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

public class CustomAdapterEC_Ann extends ArrayAdapter<ModelEC_Ann> {

    public CustomAdapterEC_Ann(Context context, int resource,
                               List<ModelEC_Ann> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewOptimize(position, convertView, parent);
    }

    public View getViewOptimize(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {

            LayoutInflater mInflater = (LayoutInflater)
                    getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.row_ec_ann, null);

            holder = new ViewHolder();

            holder.anno = (TextView) convertView.findViewById(R.id.textViewAnno_EC);
            holder.nomefile = (ImageButton) convertView.findViewById(R.id.imgPDF);

            // The holder is kept in the row's tag so that a recycled row can skip the inflate and
            // findViewById work in the else branch.
            convertView.setTag(holder);

        } else {
            // Recycled rows were built by the branch above, so their tag is always a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        ModelEC_Ann item = getItem(position);
        holder.anno.setText(item.getAnno());
        // The file name is never displayed; it is only stored on the button as its tag.
        holder.nomefile.setTag(item.getNomefile());

        return convertView;
    }

    private class ViewHolder {

        public TextView anno;
        public ImageButton nomefile;

    }
}
