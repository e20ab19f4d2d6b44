/*
 * RecyclerView adapter for Transaction rows. onCreateViewHolder inflates item_transaction into a
 * holder that caches five text views, and onBindViewHolder passes the item at each position to
 * bind. The list is held by reference, so changes to it appear only after the caller notifies the
 * adapter.
 */
package com.example.eltaxi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.TransactionViewHolder> {
    private final List<Transaction> transactions;

    public TransactionsAdapter(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        Transaction transaction = transactions.get(position);
        holder.bind(transaction);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public static class TransactionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding a recycled row reuses these references instead of
         * searching the view tree again.
         */
        private final TextView tvType, tvAmount, tvDate, tvDescription, tvStatus;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvDescription = itemView.findViewById(R.id.tv_description);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }

        public void bind(Transaction transaction) {
            // Only the type increase counts as a deposit; any other value shows as a withdrawal,
            // and a null type throws NullPointerException here.
            tvType.setText(transaction.getType().equals("increase") ? "واریز" : "برداشت");
            // The amount is appended as it converts to text, so 50000 becomes 50000 followed by
            // the currency word.
            tvAmount.setText(transaction.getAmount() + " تومان");
            tvDate.setText(transaction.getDate());
            tvDescription.setText(transaction.getDescription());
            // Only "online" and "0" have a status text; any other status clears the label, so a
            // recycled row never keeps the text of the item it showed before.
            if(transaction.getStatus().equals("online")){
                tvStatus.setText("هزینه سفر");
            } else if (transaction.getStatus().equals("0")) {
                tvStatus.setText("شارژ کیف پول");
            } else {
                tvStatus.setText("");
            }
            // The colour follows the same increase test as the type label, so deposits are green
            // and every other type is red.
            int color = transaction.getType().equals("increase") ? itemView.getContext().getColor(R.color.green) : itemView.getContext().getColor(R.color.red);
            tvAmount.setTextColor(color);
        }
    }
}
