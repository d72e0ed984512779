/*
 * Shows a list of ModelReg items, one row_reg row each, using the view-holder pattern. Each row
 * gets the item's text and icon resource, and the item's link is stored as the text view's tag.
 * getView delegates to getViewOptimize, which inflates and caches views only when no recycled row
 * is available.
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

public class CustomAdapterReg extends ArrayAdapter<ModelReg> {

    public CustomAdapterReg(Context context, int resource,List<ModelReg> objects) {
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
            convertView = mInflater.inflate(R.layout.row_reg, null);
            holder = new ViewHolder();
            
            holder.testo = (TextView) convertView.findViewById(R.id.textTesto);
            holder.img = (ImageButton) convertView.findViewById(R.id.imgPDF);
            
            // The holder kept in the tag is what the else branch reads back for recycled rows.
            convertView.setTag(holder);
            
        } else {
        	
        	
            holder = (ViewHolder) convertView.getTag();
            
        }

        ModelReg item = getItem(position);
        holder.testo.setText(item.getTesto());
        // The link is not displayed; it is stored as the text view's tag so it can be read back
        // from the view later.
        holder.testo.setTag(item.getLink());
        // getImg supplies a drawable resource id, so each item can show a different icon.
        holder.img.setImageResource(item.getImg());

        return convertView;

    }

    private class ViewHolder {
    	
        public TextView testo;
        public ImageButton img;

    }

}
