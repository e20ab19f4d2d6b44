/*
 * Binds Modelpishin trip records to list rows and turns one record into a one-page PDF invoice.
 * Each row shows the addresses, driver, car, formatted price, date, time, driver photo and, for
 * cancelled trips, a note. Tapping a row's button stores that row's record in the shared
 * modelItems field and checks storage access for the running Android version. Once access is in
 * place it calls savePdf, which draws a titled two-column table on a 300 by 800 page and writes it
 * under the external storage root. The context passed in must be an Activity, since permission
 * requests and the settings screen are started through a cast to it.
 */
package com.example.eltaxi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterPishin extends RecyclerView.Adapter<AdapterPishin.Viewholder> {

    List<Modelpishin> items;
    Context context;
    private ArrayList<Modelpishin> dataSet;
    private ArrayList<Modelpishin> FullList;
    /**
     * Written by every bind and again by every tap, so it holds the tapped row only right after a
     * click.
     */
    Modelpishin modelItems;
    public AdapterPishin(ArrayList<Modelpishin> items,Context context) {
        dataSet=items;
        FullList=new ArrayList<>(items);
        this.items=items;
        this.context=context;

    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.modelpishin,parent,false);
        return new Viewholder(view);

    }

    /**
     * Returns true when write access is held; otherwise it starts the system request with code
     * 1000 and returns false, so the caller must wait for the result.
     */
    private boolean checkPermissions() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1000);
            return false;
        }
    }

    /**
     * Reacts only to request code 1000. A grant just shows a toast and writes nothing, so the PDF
     * is made on the next tap, and an empty results array counts as a refusal.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "start...", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(
                        context, "مجوز دسترسی به حافظه خارجی داده نشده است.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder,@SuppressLint("RecyclerView") int position) {
        // The tapped row's item is kept in a field, and savePdf reads its data from that field.
        modelItems = items.get(position);
        holder.mabda.setText(modelItems.getStartadres());
        holder.maghsad.setText(modelItems.getEndadress());
        holder.drivername.setText(modelItems.getDivername());
        holder.drivercar.setText(modelItems.getDrivercar());
        // Levels 4 and 5 show a cancellation note with different texts and every other level hides
        // it; the hide is needed because a recycled row may still show the note from an earlier
        // bind.
        switch (modelItems.level) {
            case "4":
                holder.canseltext.setVisibility(View.VISIBLE);
                holder.canseltext.setText("سفر توسط شما لغو شده است");
                break;
            case "5":
                holder.canseltext.setVisibility(View.VISIBLE);
                holder.canseltext.setText("سفر توسط راننده لغو شده است");
                break;
            default:
                holder.canseltext.setVisibility(View.GONE);
                break;
        }
        NumberFormat format = new DecimalFormat("#,###");
        // Commas and dots are stripped, then the digits are parsed and printed with grouping, e.g.
        // "12,500" becomes 12500 and is shown as "12,500"; a value with no leading digits throws
        // from the parse.
        String priceString = modelItems.getPricesafar().replaceAll("[,.]", "");
        Number number;
        try {
            number = format.parse(priceString);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        String finalFormattedPrice = format.format(number.doubleValue());
        holder.price.setText(finalFormattedPrice+" تومان ");
        holder.date.setText(modelItems.getDatesafar());
        holder.timetext.setText(modelItems.getTimesafar());
        // Picasso shows the avatar drawable while the photo loads.
        Picasso.get().load(modelItems.getDriverpicurl())
                .placeholder(R.drawable.avatar).into(holder.pic);

        holder.setfactor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read because binds of later rows overwrite the field; position is the one
                // captured when this row was bound.
                modelItems = items.get(position);
                // From Android 11 the all-files access check applies; without it the settings
                // screen is opened with code 1000 and nothing is saved on this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // بررسی نسخه‌های بالاتر از اندروید 11
                  if (Environment.isExternalStorageManager()) {
                       savePdf();
                   }else {
                       Toast.makeText(context,"نیاز به مجوز مدیریت فایل\u200cها",Toast.LENGTH_SHORT).show();
                       Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                       ((Activity) context).startActivityForResult(intent, 1000);
                  }
               } else {
                   // برای اندرویدهای زیر 11 از دسترسی‌های معمولی استفاده کنید
                   if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                       // Below Android 11 a missing permission is requested here, and the save
                       // waits for another tap.
                       ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                   }else {
                    savePdf();
                  }
               }
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Wraps greedily at single spaces. Each word joins the current line while the measured
     * candidate stays within maxWidth pixels; otherwise the line is closed and the word starts a
     * new one. A word wider than maxWidth is kept whole, and text with no words gives an empty
     * list.
     */
    private List<String> splitTextToLines(String text, Paint paint, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String[] words = text.split(" ");
        StringBuilder line = new StringBuilder();
        for (String word : words) {
            if (paint.measureText(line + " " + word) > maxWidth) {
                lines.add(line.toString());
                line = new StringBuilder(word);
            } else {
                if (line.length() > 0) line.append(" ");
                line.append(word);
            }
        }
        if (line.length() > 0) lines.add(line.toString());
        return lines;
    }

    /**
     * Draws only the top and bottom edges, so neighbouring rows draw their shared edge twice; the
     * vertical lines are drawn separately after all rows.
     */
    private void drawRow(Canvas canvas, Paint paint, int left, int top, int right, int bottom) {
        canvas.drawLine(left, top, right, top, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
    }

    public void savePdf() {
        // ساخت سند PDF
        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(300, 800, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();
        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(12);

        Paint titlePaint = new Paint();
        titlePaint.setColor(Color.BLACK);
        titlePaint.setTextSize(18);
        // Centre alignment puts the title, drawn at x 150, in the middle of the 300-wide page.
        titlePaint.setTextAlign(Paint.Align.CENTER);

            // عنوان


        canvas.drawText("فاکتور سفر", 150, 50, titlePaint);

        Paint tablePaint = new Paint();
        tablePaint.setColor(Color.BLACK);
        tablePaint.setStrokeWidth(2);

        int tableMargin = 20;
        int tableTop = 80;
        int rowHeight = 40;

        // جدول داده‌ها
        String startaddres = modelItems.getStartadres();
        String endaddres = modelItems.getEndadress();

        // تقسیم متن به چند خط
        List<String> startEndLines = splitTextToLines(startaddres, textPaint, 120);
        // Both addresses wrap at 120 pixels, the room between where values start at x 30 and the
        // divider at x 150.
        List<String> endEndLines = splitTextToLines(endaddres, textPaint, 120);

        // محاسبه ارتفاع اضافه برای سطرهای آدرس
        int extraRowsForStartEnd = (startEndLines.size() - 1) * 15;
        // Each wrapped line past the first adds 15 pixels to the height of its row.
        int extraRowsForEndEnd = (endEndLines.size() - 1) * 15;

        // محاسبه موقعیت حاشیه‌ها و ردیف‌ها
        int startEndTop = tableTop + 3 * rowHeight + extraRowsForStartEnd;
        // Example: a three-line start address gives an extra 30, so startEndTop is 80 + 3 * 40 +
        // 30 = 230. With a one-line end address, endEndTop is 270 and the table ends at 310.
        int endEndTop = startEndTop + rowHeight + extraRowsForEndEnd;
        int totalTableHeight = endEndTop + rowHeight;

        // رسم حاشیه‌های ردیف‌ها
        drawRow(canvas, tablePaint, tableMargin, tableTop, 280, tableTop + rowHeight);
        // Five rows in order: driver, car, start address, end address and price. The last three
        // take their edges from the values computed above.
        drawRow(canvas, tablePaint, tableMargin, tableTop + rowHeight, 280, tableTop + 2 * rowHeight);
        drawRow(canvas, tablePaint, tableMargin, tableTop + 2 * rowHeight, 280, startEndTop);
        drawRow(canvas, tablePaint, tableMargin, startEndTop, 280, endEndTop);
        drawRow(canvas, tablePaint, tableMargin, endEndTop, 280, totalTableHeight); // ردیف پایین جدول

        // رسم حاشیه‌های ستون‌ها
        canvas.drawLine(tableMargin, tableTop, tableMargin, totalTableHeight, tablePaint); // ستون اول
        // The outer edges sit at x 20 and 280, and the divider drawn next at x 150 splits value
        // cells on the left from label cells on the right.
        canvas.drawLine(280, tableTop, 280, totalTableHeight, tablePaint); // ستون دوم

        // خط جداکننده بین ستون اول و دوم (در x = 150)
        canvas.drawLine(150, tableTop, 150, totalTableHeight, tablePaint);

        Paint cellPaint = new Paint();
        cellPaint.setColor(Color.BLACK);
        cellPaint.setTextSize(12);
        cellPaint.setTextAlign(Paint.Align.LEFT);

        // اضافه کردن متن به سلول‌ها
        int addressStartY = tableTop + 2 * rowHeight + 30;
        // Baselines sit 30 below a row's top, the same offset used for the driver and car rows at
        // tableTop + 30 and + 70.
        int addressEndY = startEndTop + 30;


        // نام راننده و ماشین
        canvas.drawText(modelItems.getDivername(), tableMargin + 10, tableTop + 30, cellPaint);  // مقدار اول
        canvas.drawText("نام راننده:", tableMargin + 140, tableTop + 30, cellPaint);  // متن ثابت

        canvas.drawText(modelItems.getDrivercar(), tableMargin + 10, tableTop + 70, cellPaint);  // مقدار دوم
        canvas.drawText("نام ماشین:", tableMargin + 140, tableTop + 70, cellPaint);  // متن ثابت
        // نمایش داده‌های سطر سوم
        for (int i = 0; i < startEndLines.size(); i++) {
            // Wrapped lines step down by 15, matching the height added to the row, so in the
            // example above three lines fall at 190, 205 and 220.
            canvas.drawText(startEndLines.get(i), tableMargin + 10, addressStartY + i * 15, cellPaint);
        }
        canvas.drawText("مبدا:", tableMargin + 140, addressStartY, cellPaint); // متن ثابت

        // نمایش داده‌های سطر چهارم
        for (int i = 0; i < endEndLines.size(); i++) {
            canvas.drawText(endEndLines.get(i), tableMargin + 10, addressEndY + i * 15, cellPaint);
        }
        canvas.drawText("مقصد:", tableMargin + 140, addressEndY, cellPaint); // متن ثابت

        // نمایش قیمت و متن ثابت
        String str = modelItems.getPricesafar() + " تومان";
        // The stored price string is printed as it is, without the grouping applied in the list
        // row.
        canvas.drawText(str, tableMargin + 10, endEndTop + 30, cellPaint); // مقدار داده‌محور
        canvas.drawText("قیمت:", tableMargin + 140, endEndTop + 30, cellPaint);




        // پایان صفحه
        document.finishPage(page);

        // ذخیره فایل در مسیر موردنظر
        File directory = new File(Environment.getExternalStorageDirectory(), "cabservice");
        // The file goes to a fixed folder at the root of external storage, so the tap handler only
        // calls savePdf once storage access is in place.
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                Toast.makeText(context, "خطا در ایجاد پوشه cabservice", Toast.LENGTH_SHORT).show();
                // The document is closed before this early return because the finally below is not
                // reached from here.
                document.close();
                return;
            }
        }

        // ایجاد نام یکتا برای فایل
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The name carries the current date and time, to the second, formatted in the default
        // locale.
        File file = new File(directory, "factor_" + timeStamp + ".pdf");

        try (FileOutputStream out = new FileOutputStream(file)) {
            // The output stream is closed with the try, and the document in finally.
            document.writeTo(out);
            Toast.makeText(context, "PDF ذخیره شد در: " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "خطا در ذخیره فایل PDF", Toast.LENGTH_SHORT).show();
        } finally {
            document.close(); // اطمینان از بسته شدن سند
        }
    }
    /**
     * Looks up each row view once when the holder is created, so binds only set values.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        TextView mabda,price,maghsad,date,drivername,drivercar,timetext,canseltext;
        RoundedImageView pic;
        Button setfactor;
        public Viewholder(View view){
            super(view);
            mabda=view.findViewById(R.id.textmabda);
            maghsad=view.findViewById(R.id.textmaghsad);
            drivername=view.findViewById(R.id.textdriver);
            drivercar=view.findViewById(R.id.textcar);
            price=view.findViewById(R.id.texprice);
            date=view.findViewById(R.id.texttarikh);
            timetext=view.findViewById(R.id.timetext);
            pic=view.findViewById(R.id.picdriver);
            setfactor=view.findViewById(R.id.setfactor);
            canseltext=view.findViewById(R.id.canseltext);
        }
    }

}
