/*
 * Shows a list of ModelPensione items, one row_pensione row each with five text columns. getView
 * delegates to getViewOptimize, which inflates the row and caches its five TextViews in a
 * ViewHolder only when no recycled view is passed in. After that it reuses the cached views
 * through the row's tag.
 */
package alrarel.appmobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomAdapterPensione extends ArrayAdapter<ModelPensione> {

    public CustomAdapterPensione(Context context, int resource,
                                 List<ModelPensione> objects) {
        super(context, resource, objects);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewOptimize(position, convertView, parent);
    }

    public View getViewOptimize(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Only new rows pay for inflation and the five lookups. Recycled rows take the else
        // branch.
        if (convertView == null) {

            LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.row_pensione, null);

            holder = new ViewHolder();

            holder.eta = (TextView) convertView.findViewById(R.id.textViewEta);
            holder.coeff = (TextView) convertView.findViewById(R.id.textViewCoeff);
            holder.montante = (TextView) convertView.findViewById(R.id.textViewMontante);
            holder.pensannua = (TextView) convertView.findViewById(R.id.textViewPensannua);
            holder.pensmens = (TextView) convertView.findViewById(R.id.textViewPensmens);

            convertView.setTag(holder);

        } else {

            // Tags on recycled rows were set by the branch above, so the cast holds.
            holder = (ViewHolder) convertView.getTag();

        }

        ModelPensione item = getItem(position);

        // Every field is rewritten on each call, so a reused row never keeps text from its
        // previous item. getPensAnnua goes to textViewPensannua and getPensMens goes to
        // textViewPensmens.
        holder.eta.setText(item.getEta());
        holder.coeff.setText(item.getCoeff());
        holder.montante.setText(item.getMontante());
        holder.pensannua.setText(item.getPensAnnua());
        holder.pensmens.setText(item.getPensMens());

        return convertView;
    }

    /**
     * Caches the five TextViews so rebinding a recycled row needs no findViewById calls.
     */
    private class ViewHolder {

        public TextView eta;
        public TextView coeff;
        public TextView montante;
        public TextView pensannua;
        public TextView pensmens;

    }
}
