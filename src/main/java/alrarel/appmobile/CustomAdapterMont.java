/*
 * Shows a list of ModelMont items, one row_montante row each with ten text columns. getView
 * delegates to getViewOptimize, which uses the view-holder pattern: the ten TextViews are looked
 * up once, when a row is first inflated, and reused whenever the list hands back a recycled row.
 */
package alrarel.appmobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomAdapterMont extends ArrayAdapter<ModelMont> {


    public CustomAdapterMont(Context context, int resource,
                             List<ModelMont> objects) {
        super(context, resource, objects);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewOptimize(position, convertView, parent);
    }

    public View getViewOptimize(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A null convertView means the list has no spare row to reuse, so a new one is inflated
        // and all ten views are found once.
        if (convertView == null) {

            LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.row_montante, null);

            holder = new ViewHolder();
            holder.anno = (TextView) convertView.findViewById(R.id.textViewAnno);
            holder.percriv = (TextView) convertView.findViewById(R.id.textViewPercRiv);
            holder.rivdov = (TextView) convertView.findViewById(R.id.textViewRivDov);
            holder.rivver = (TextView) convertView.findViewById(R.id.textViewRivVers);
            holder.impdov = (TextView) convertView.findViewById(R.id.textViewImpDov);
            holder.impver = (TextView) convertView.findViewById(R.id.textViewImpVers);
            holder.ricon = (TextView) convertView.findViewById(R.id.textViewRicon);
            holder.ricos = (TextView) convertView.findViewById(R.id.textViewRicos);
            holder.totdov = (TextView) convertView.findViewById(R.id.textViewTotDov);
            holder.totver = (TextView) convertView.findViewById(R.id.textViewTotVers);

            // Attaching the holder to the row is what makes the else branch work for recycled
            // rows.
            convertView.setTag(holder);

        } else {
        	
            holder = (ViewHolder) convertView.getTag();
            
        }

        ModelMont item = getItem(position);

        // All ten fields are rewritten on every call, recycled rows included, so no value left
        // over from the item that used the row earlier can show. Each getter maps to the view with
        // the matching name, for example getRivdov fills textViewRivDov.
        holder.anno.setText(item.getAnno());
        holder.percriv.setText(item.getPercriv());
        holder.rivdov.setText(item.getRivdov());
        holder.rivver.setText(item.getRivver());
        holder.impdov.setText(item.getImpdov());
        holder.impver.setText(item.getImpver());
        holder.ricon.setText(item.getRicon());
        holder.ricos.setText(item.getRicos());
        holder.totdov.setText(item.getTotdov());
        holder.totver.setText(item.getTotver());

        return convertView;
    }

    /**
     * Holds the row's child views so later bindings do not repeat the ten findViewById lookups.
     */
    private class ViewHolder {

        public TextView anno;
        public TextView percriv;
        public TextView rivdov;
        public TextView rivver;
        public TextView impdov;
        public TextView impver;
        public TextView ricon;
        public TextView ricos;
        public TextView totdov;
        public TextView totver;

    }
}
