/*
 * Shows the user's trips as rows with a start address, an end address, a cancel button and a view
 * button. Binding wires each row's buttons. Cancel opens a confirmation dialog whose "yes" button
 * calls Cancel_Safar, which POSTs the trip id. On a reply of "1" it removes the trip from the
 * shared list and redraws. The view button opens Entezar or StartSafar depending on the trip's
 * level. The constructor uses the list it is given directly, so a removal here also changes the
 * caller's list.
 */
package com.example.eltaxi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import com.orhanobut.hawk.Hawk;

public class AdapterSafars extends RecyclerView.Adapter<AdapterSafars.Viewholder> {
    /**
     * Endpoint that receives the cancel request as a form POST with a single field, idsafar.
     */
    public static final String cancel_URL = "https://ridebook.example/app/cancelsafar.php";
    Integer t, b;

    Modelsafar modelItems;
    /**
     * Backing list for getItemCount and every bind; it is the caller's list object itself, not a
     * copy.
     */
    List<Modelsafar> items;
    /**
     * Same object as items, so it changes whenever items does.
     */
    private ArrayList<Modelsafar> dataSet;
    /**
     * Snapshot copy taken at construction; later removals from items do not affect it.
     */
    private ArrayList<Modelsafar> FullList;
    Context context;

    public AdapterSafars(ArrayList<Modelsafar> items, Context context) {
        this.items = items;
        this.dataSet = items;
        this.FullList = new ArrayList<>(items);
        this.context = context;
        this.t = 0;
        this.b = 1;
    }
    /**
     * Looks up the trip at pos before sending, so the reply handler removes that object even if
     * rows shift meanwhile. Only a trimmed reply of exactly "1" counts as success. Any other reply
     * body leaves the list unchanged and shows nothing. A network or HTTP error shows the error's
     * text in a long toast. Each call builds a fresh Volley queue from context.
     */
    public void Cancel_Safar(String idsafarsel,int pos) throws JSONException {
        Modelsafar safar = items.get(pos);
        StringRequest request=new StringRequest(Request.Method.POST, cancel_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(response.trim().equals("1")){
                    Toast.makeText(context,"سفر شما لغو شد",Toast.LENGTH_SHORT).show();
                    // remove(Object) drops the trip that was at pos when the cancel was sent, wherever
                    // it is now. notifyDataSetChanged then rebinds every row, so each row's
                    // listeners pick up its new position.
                    items.remove(safar);
                    notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            public Map<String, String> getParams() {
                HashMap<String,String> map=new HashMap<>();
                map.put("idsafar",idsafarsel);
                return map;
            }
        };
        Volley.newRequestQueue(context).add(request);
    }
    public class Viewholder extends RecyclerView.ViewHolder {
        TextView mabda,maghsad;
        Button btnview;
        Button btncancel;
        ConstraintLayout back;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            btnview=itemView.findViewById(R.id.btnsel);
            btncancel=itemView.findViewById(R.id.btncancel);
            mabda=itemView.findViewById(R.id.textmabda);
            maghsad=itemView.findViewById(R.id.textmaghsad);
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, @SuppressLint("RecyclerView") int position) {
        modelItems=items.get(position);
        Hawk.init(context).build();
        holder.mabda.setText(modelItems.getStartadres());
        holder.maghsad.setText(modelItems.getEndadress());
        holder.btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder=new AlertDialog.Builder(context);
                builder.setMessage("آیا از لغو این سفر اطمینان دارید؟");
                builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            // The id and the position both come from the position captured at bind
                            // time, so the request and the later removal refer to the same list
                            // entry as long as no rebind happened in between.
                            Cancel_Safar(items.get(position).getIdsafar(),position);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
                builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                AlertDialog dialog=builder.create();
                dialog.setTitle("پیغام");
                dialog.show();
            }
        });
        holder.btnview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Level is compared after trimming, so " 1" counts as "1". Levels "0" and "1"
                    // go to Entezar, "2" goes to StartSafar, and any other value makes the button
                    // do nothing.
                    if(items.get(position).getLevel().trim().equals("1") || items.get(position).getLevel().trim().equals("0")) {
                        Intent intent = new Intent(context, Entezar.class);
                        // Prices and the id are turned into strings by concatenating with "", so a
                        // null getter result arrives as the text "null".
                        intent.putExtra("gust", "" + items.get(position).getPrice());
                        intent.putExtra("eltaxi", "" + items.get(position).getEltaxiprice());
                        intent.putExtra("idsafar", "" + items.get(position).getIdsafar());
                        // Only the Entezar path sends uniccod, and it is always an empty string.
                        intent.putExtra("uniccod", "");
                        context.startActivity(intent);
                    }
                    else if(items.get(position).getLevel().trim().equals("2")){
                        Intent intent = new Intent(context, StartSafar.class);
                        intent.putExtra("gust", "" + items.get(position).getPrice());
                        intent.putExtra("eltaxi", "" + items.get(position).getEltaxiprice());
                        intent.putExtra("idsafar", "" + items.get(position).getIdsafar());
                        context.startActivity(intent);
                    }

                }
        });
    }

    @NonNull
    @Override
    public AdapterSafars.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.modelsafar,parent,false);
        return new AdapterSafars.Viewholder(v);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
