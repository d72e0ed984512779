/*
 * ArrayAdapter that shows ModelBilanci items in R.layout.row_bil rows using a view holder. A row
 * is inflated and its title and image button are looked up only when no recycled view is supplied.
 * Those views are cached in the row's tag, so later calls just rebind them. Each bind sets the
 * title text and stores the item's file name as the image button's tag instead of displaying it.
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

public class CustomAdapterBilanci extends ArrayAdapter<ModelBilanci>
{
	public CustomAdapterBilanci(Context context, int textViewResourceId, List<ModelBilanci> results)
	{
		super(context, textViewResourceId, results);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup group)
	{
		return getViewOptimize(position,view,group);
	}
	
	public View getViewOptimize(int position, View view, ViewGroup group)
	{
		ViewHolder holder = null;
		
		// A null view means there is nothing to recycle. A non-null view was built here before and
		// already carries its holder.
		if(view==null)
		{
			LayoutInflater  mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			view = mInflater.inflate(R.layout.row_bil, null);
			holder = new ViewHolder();
			
			holder.titolo = (TextView) view.findViewById(R.id.textViewTitolo);
			holder.nomefile = (ImageButton) view.findViewById(R.id.imgPDF);
			view.setTag(holder);			
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}
		
		ModelBilanci listModel = getItem(position);
		
		holder.titolo.setText(listModel.getTitolo());
		// The file name is kept as a tag, not shown, so a handler receiving the button can read
		// it.
		holder.nomefile.setTag(listModel.getNomefile());
		
		return view;
	}
	
	private class ViewHolder
	{
		public TextView titolo;
		public ImageButton nomefile;
	}
}
