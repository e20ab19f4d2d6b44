/*
 * Shows search results as rows of title and address and reports a tapped row to the listener given
 * to the constructor. The tap hands over the row's address plus its latitude and longitude, parsed
 * from the model's strings into doubles. If no listener was given, taps do nothing.
 */
package com.example.eltaxi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.orhanobut.hawk.Hawk;

public class Adaptersearch extends RecyclerView.Adapter<Adaptersearch.Viewholder> {
    /**
     * Set once in the constructor; it may be null, which the click handler checks.
     */
    private OnItemClickListener listener;
    Modelsearch modelItems;
    List<Modelsearch> items;
    private ArrayList<Modelsearch> dataSet;
    private ArrayList<Modelsearch> FullList;
    Context context;
    Integer t, b;

    public interface OnItemClickListener {
        void onItemClick( String address,double lat,double lang);
    }

    /**
     * Static accessor returning the listener of the given adapter instance.
     */
    public static OnItemClickListener getListener(Adaptersearch adaptersearch) {
        return adaptersearch.listener;
    }
    public Adaptersearch(ArrayList<Modelsearch> items, Context context,OnItemClickListener listener) {
        this.items = items;
        // dataSet and items are the caller's list object; FullList is a copy made here.
        this.dataSet = items;
        this.FullList = new ArrayList<>(items);
        this.listener=listener;
        this.context = context;
        this.t = 0;
        this.b = 1;
    }
    public class Viewholder extends RecyclerView.ViewHolder {
        TextView stitle,saddress;
        ConstraintLayout fullbox;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            fullbox=itemView.findViewById(R.id.fullbox);
            stitle=itemView.findViewById(R.id.stitle);
            saddress=itemView.findViewById(R.id.saddress);
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, @SuppressLint("RecyclerView") int position) {
        modelItems=items.get(position);
        Hawk.init(context).build();
        holder.stitle.setText(modelItems.getTitle());
        holder.saddress.setText(modelItems.getAddress());
        holder.fullbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener !=null){
                    // Double.parseDouble throws NumberFormatException on text that is not a
                    // number, such as an empty lat, and NullPointerException on null. Coordinates
                    // must therefore be stored as numeric strings like "35.7". The row is read
                    // through the position captured at bind time.
                    listener.onItemClick(items.get(position).getAddress(),Double.parseDouble(items.get(position).getLat()),Double.parseDouble(items.get(position).getLang()));
                }
            }
        });
    }

    @NonNull
    @Override
    public Adaptersearch.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.modelsearch,parent,false);
        return new Adaptersearch.Viewholder(v);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
