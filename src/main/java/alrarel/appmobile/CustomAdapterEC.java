/*
 * ArrayAdapter that shows ModelEC items in R.layout.row_ec rows, one model per row, filling
 * thirteen text views. It uses a view holder: a row is inflated, and its thirteen child views are
 * looked up, only when the list supplies no recycled view. The holder is stored in the row's tag.
 * On every call, including for recycled rows, each view is overwritten from the matching ModelEC
 * getter, so no text from an earlier item remains. The resource id given to the constructor goes
 * to ArrayAdapter, but rows are always inflated from row_ec.
 */
package alrarel.appmobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomAdapterEC extends ArrayAdapter<ModelEC>
{
	public CustomAdapterEC(Context context, int textViewResourceId, List<ModelEC> results)
	{
		super(context, textViewResourceId, results);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup group)
	{
		return getViewOptimize(position,view,group);
	}
	
	/**
	 * Returns the row for the given position, reusing the passed view when there is one. The
	 * thirteen lookups run once per inflated row, not once per bind.
	 */
	public View getViewOptimize(int position, View view, ViewGroup group)
	{
		ViewHolder holder = null;
		
		// A null view means the list has no row to recycle, so one is built and its holder
		// attached. Otherwise the holder from an earlier inflation is read back from the tag.
		if(view==null)
		{
			LayoutInflater  mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			view = mInflater.inflate(R.layout.row_ec, null);
			holder = new ViewHolder();
			
			holder.anno = (TextView) view.findViewById(R.id.textViewAnno);
			holder.stato = (TextView) view.findViewById(R.id.textViewStato);
			holder.redditonetto = (TextView) view.findViewById(R.id.textViewRedditonetto);
			holder.redditolordo = (TextView) view.findViewById(R.id.textViewRedditolordo);
			holder.aliquota = (TextView) view.findViewById(R.id.textViewAliquota);
			holder.riduz = (TextView) view.findViewById(R.id.textViewRiduz);
			holder.cons = (TextView) view.findViewById(R.id.textViewCons);
			holder.contrsogg = (TextView) view.findViewById(R.id.textViewContrsogg);		
			holder.contrint = (TextView) view.findViewById(R.id.textViewContrint);
			holder.contrmat = (TextView) view.findViewById(R.id.textViewContmat);		
			holder.versato = (TextView) view.findViewById(R.id.textViewVersato);		
			holder.scoperto = (TextView) view.findViewById(R.id.textViewScoperto);	
			holder.eccedente = (TextView) view.findViewById(R.id.textViewEccedente);			
			view.setTag(holder);			
		}
		else
		{
			// The cast assumes the recycled view was created by this method, which is the only
			// place that sets a ViewHolder tag.
			holder = (ViewHolder) view.getTag();
		}
		
		// getItem reads from the list given to the constructor; the position comes from the
		// ListView and stays within the adapter's count.
		ModelEC listModel = getItem(position);
		
		// Every field is reset on every bind. Skipping one would leave the value of whatever item
		// the recycled row showed before.
		holder.anno.setText(listModel.getAnno());
		holder.stato.setText(listModel.getStato());
		holder.redditonetto.setText(listModel.getRedditonetto());
		holder.redditolordo.setText(listModel.getRedditolordo());
		holder.aliquota.setText(listModel.getAliquota());
		holder.riduz.setText(listModel.getRiduz());
		holder.cons.setText(listModel.getCons());
		holder.contrsogg.setText(listModel.getContrsogg());
		holder.contrint.setText(listModel.getContrint());
		holder.contrmat.setText(listModel.getContrmat());
		holder.versato.setText(listModel.getVersato());
		holder.scoperto.setText(listModel.getScoperto());
		holder.eccedente.setText(listModel.getEccedente());
		
		return view;
	}
	
	/**
	 * Holds references to the thirteen text views of one row_ec row, keyed by the field they
	 * display, so binding needs no view lookups.
	 */
	private class ViewHolder
	{
		public TextView anno;
		public TextView stato;
		public TextView redditonetto;
		public TextView redditolordo;
		public TextView aliquota;
		public TextView riduz;
		public TextView cons;
		public TextView contrsogg;
		public TextView contrint;
		public TextView contrmat;
		public TextView versato;
		public TextView scoperto;
		public TextView eccedente;
	}
}
