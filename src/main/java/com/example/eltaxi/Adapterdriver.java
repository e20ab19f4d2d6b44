/*
 * Lists offers for one trip, each row showing duration, distance, car name and price, with a
 * button to accept that offer. Pressing the button calls oksafar with the row's current position.
 * oksafar POSTs the offer's price and driver id, the user read from Hawk and the trip id given to
 * the constructor. A JSON reply with success true shows its message and opens StartSafar for that
 * trip; otherwise only the message is shown. updateData refills the same list the caller passed in
 * and redraws all rows.
 */
package com.example.eltaxi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.hawk.Hawk;

public class Adapterdriver extends RecyclerView.Adapter<Adapterdriver.Viewholder> {
    public static final String OK_safar = "https://ridebook.example/app/oksafar.php";
    /**
     * user is set from Hawk during binding; idsafar is fixed at construction and shared by every
     * row.
     */
    String user,idsafar;
    Integer t, b;

    Modeldriver modelItems;
    List<Modeldriver> items;
    private ArrayList<Modeldriver> dataSet;
    private ArrayList<Modeldriver> FullList;
    Context context;

    /**
     * items and dataSet both point at the caller's list; FullList is a separate copy that
     * updateData does not touch.
     */
    public Adapterdriver(ArrayList<Modeldriver> items, Context context, String idsafar) {
        this.items = items;
        this.dataSet = items;
        this.FullList = new ArrayList<>(items);
        this.context = context;
        this.idsafar=idsafar;
        this.t = 0;
        this.b = 1;
    }
    public class Viewholder extends RecyclerView.ViewHolder {
        TextView time,metr,carname,price;
        Button btnsel;
        ConstraintLayout back;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            time=itemView.findViewById(R.id.times);
            metr=itemView.findViewById(R.id.metrs);
            carname=itemView.findViewById(R.id.d_car);
            price=itemView.findViewById(R.id.d_price);
            btnsel=itemView.findViewById(R.id.btnsel);
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, @SuppressLint("RecyclerView") int position) {
        modelItems=items.get(position);
        Hawk.init(context).build();
        // user is re-read from Hawk on every bind. oksafar uses whatever value was read by
        // the most recent bind.
        user=Hawk.get("user");
        holder.time.setText(modelItems.getDuration());
        holder.metr.setText(modelItems.getDistance());
        holder.carname.setText(modelItems.getCarname());
        // Price text gets a fixed currency suffix appended, with a space on each side.
        holder.price.setText(modelItems.getPrice()+" تومان ");

        holder.btnsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so it follows moves and removals made
                // after binding. It is RecyclerView.NO_POSITION (-1) while the row has no adapter
                // position.
                oksafar(holder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public Adapterdriver.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.modeldriver,parent,false);
        return new Adapterdriver.Viewholder(v);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Sends the acceptance for the offer at pos. The reply must be a JSON object: a missing
     * success key counts as false, and a missing message falls back to a fixed default text. A
     * reply that is not JSON shows a parse-error toast. On success StartSafar receives the
     * adapter's idsafar, not an id taken from the row. A fresh Volley queue is built on every
     * call.
     */
    public void oksafar(int pos){
        StringRequest request=new StringRequest(Request.Method.POST, OK_safar, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    boolean success = jsonResponse.optBoolean("success", false);
                    String message = jsonResponse.optString("message", "پاسخ نامعتبر از سرور");

                    if (success) {
                        // درخواست با موفقیت انجام شد
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        // به صفحه دیگر هدایت می‌شویم
                        Intent intent = new Intent(context, StartSafar.class);
                        intent.putExtra("idsafar",idsafar);
                        context.startActivity(intent);
                    } else {
                        // درخواست با شکست مواجه شد
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // خطای جیسون
                    e.printStackTrace();
                    Toast.makeText(context, "خطا در پردازش پاسخ سرور", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // خطای درخواست (شبکه ، سرور ...)
                error.printStackTrace(); // این خط کمک می‌کند جزئیات خطا را در Logcat ببینید.
                Toast.makeText(context, "خطای سرور، لطفا با پشتیبانی تماس بگیرید", Toast.LENGTH_LONG).show();
            }

        }){
            @Override
            public Map<String, String> getParams() {
                // items.get(pos) is evaluated when Volley builds the request body, so price and
                // driver come from whatever sits at pos at that moment. user is the field's value
                // from the most recent bind.
                HashMap<String, String> map=new HashMap<>();
                map.put("price",items.get(pos).getPrice());
                map.put("driver",items.get(pos).getMelicod());
                map.put("user",user);
                map.put("idsafar",idsafar);
                return map;
            }
        };

        RequestQueue requestQueue= Volley.newRequestQueue(context);
        requestQueue.add(request);
    }
    public void updateData(ArrayList<Modeldriver> newItems) {
        // Clearing and refilling keeps the same list object, so dataSet and the caller's list see
        // the new rows too.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }
}
