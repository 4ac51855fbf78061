package com.calnoria.lsc.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnoria.lsc.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Shows each RecyclerViewItem as an item_list row with an image and two texts.
 */
public class ListViewAdapter extends RecyclerView.Adapter<ListViewAdapter.ViewHolder> {

    private HomeActivity activity;
    private List<RecyclerViewItem> items;


    /**
     * The activity must be a HomeActivity, or this cast throws ClassCastException. The list is
     * kept by reference, not copied.
     */
    public ListViewAdapter(Activity activity, List<RecyclerViewItem> items) {
        this.activity = (HomeActivity) activity;
        this.items = items;
    }

    /**
     * Inflates a row view and wraps it in a ViewHolder.
     *
     * @param viewGroup ViewGroup container for the item
     * @param viewType  type of view to be inflated
     * @return viewHolder to be inflated
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // applies its layout params.
        View view = activity.getLayoutInflater().inflate(R.layout.item_list, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Fills the row with the image and texts of the item at the given position.
     *
     * @param viewHolder The type of RecyclerView.ViewHolder to populate
     * @param position   Item position in the viewgroup.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Rows are recycled, so all three views are set on every bind to clear the previous item's
        // values.
        viewHolder.imageView.setImageResource(items.get(position).getDrawableId());
        viewHolder.textView.setText(items.get(position).getName());
        viewHolder.textView1.setText(items.get(position).getValue());
    }

    /**
     * This method returns the number of items present in the list
     *
     * @return the number of items in the list
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ViewHolder class that represents each row of the RecyclerView
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView imageView;
        private TextView textView, textView1;

        public ViewHolder(View itemView) {
            super(itemView);

            // item_list must define these ids, and the image view must be a CircleImageView for
            // the cast to succeed.
            imageView = itemView.findViewById(R.id.image);
            textView = itemView.findViewById(R.id.text);
            textView1 = itemView.findViewById(R.id.text1);
        }

    }
}
