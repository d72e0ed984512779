/*
 * ArrayAdapter that binds ModelNewsCircTes items to R.layout.row_nc rows using a view holder. A
 * row's five text views are looked up once, when it is inflated, and cached in its tag for reuse.
 * Each bind copies the model's fields into those views. It also sets the title's tag to news + "@"
 * + link, which Circolari.linkColl splits on '@' to choose between opening a URL and showing HTML.
 */
package alrarel.appmobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomAdapterCirc extends ArrayAdapter<ModelNewsCircTes>
{
	public CustomAdapterCirc(Context context, int textViewResourceId, List<ModelNewsCircTes> results)
	{
		// The resource id goes to the superclass, but getViewOptimize always inflates row_nc
		// itself.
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
		
		// Only new rows pay for inflation and findViewById; recycled rows reuse the holder stored
		// in their tag.
		if(view==null)
		{
			LayoutInflater  mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			view = mInflater.inflate(R.layout.row_nc, null);
			holder = new ViewHolder();
			holder.data = (TextView) view.findViewById(R.id.textViewData);
			holder.titolo = (TextView) view.findViewById(R.id.textViewTitolo);
			holder.link = (TextView) view.findViewById(R.id.textViewLink);
			holder.id = (TextView) view.findViewById(R.id.textViewId);
			holder.news = (TextView) view.findViewById(R.id.textViewNews);
			view.setTag(holder);			
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}
		
		ModelNewsCircTes listModel = getItem(position);
		
		holder.data.setText(listModel.getData());
		holder.titolo.setText(listModel.getTitolo());
		// For example, news "<b>x</b>" with link "N" gives the tag "<b>x</b>@N", which linkColl
		// shows as HTML because "N" is not "S". A '@' inside news would shift the fields after the
		// split.
		holder.titolo.setTag(listModel.getNews() + "@" + listModel.getLink());
		holder.link.setText(listModel.getLink());
		holder.id.setText(listModel.getId());
		holder.news.setText(listModel.getNews());
		
		return view;
	}
	
	/**
	 * Caches the row's child views so that binding needs no lookups.
	 */
	private class ViewHolder
	{
		public TextView data;
		public TextView titolo;
		public TextView link;
		public TextView id;
		public TextView news;
	}
}
