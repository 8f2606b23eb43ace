/*
 * Pages through the sign entries of one category. At construction every row from
 * AccesLocal.recupTout is read once into two parallel lists: column 2 is the description and
 * column 3 is the image's asset path. ViewPager then asks for pages by position, and each page is
 * inflated, filled from those lists and added to the pager. The inflated view itself serves as the
 * page key.
 */
package com.quarato.coderoute;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.InputStream;
import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    private String Resource[], chaine;
    private AccesLocal accesLocal;

    private ArrayList<String> images = new ArrayList<String>();
    private ArrayList<String> texts = new ArrayList<String>();
    private int lenght;

    private int position = 0 ;

    public ViewPagerAdapter(Context context, Integer i)
    {
        this.context = context;
        // All database reading happens here, so later database changes are not seen by this
        // adapter.
        init(i);
    }

    private void init(int i){

        accesLocal = new AccesLocal(context);
        Cursor data = accesLocal.recupTout(i);
        lenght = accesLocal.recupCount(i);

        // An empty cursor leaves both lists empty, giving a pager with zero pages.
        if(data.moveToFirst()) {
            do {
                Log.d("test",  data.getString(2) +"," +  data.getString(3) +"   position => "+position   );
                texts.add(data.getString(2));
                images.add(data.getString(3));
                position++ ;

            }while (data.moveToNext() );
        }
        data.close();
    }

    private int getDataCount(int i) {
        accesLocal = new AccesLocal(context);
        return accesLocal.recupCount(i);

    }

    @Override
    public int getCount()
    {
        // The page count follows the rows actually read into the lists.
        return texts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o)
    {
        // Works because instantiateItem returns the page view itself as its key object.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        Drawable drawable;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.custom_layout, null);

        final ImageView imageView = view.findViewById(R.id.imageView);
        final TextView description = view.findViewById(R.id.description);

        try {
            // The path from column 3 is opened as an asset; on failure the page keeps its text
            // with no image.
            InputStream stream = context.getAssets().open(images.get(position));
            drawable = Drawable.createFromStream(stream,
                    null);
            stream.close();
            imageView.setImageDrawable(drawable);

        }
        catch ( Exception e1)
        {

            Log.i("MYDATAException", "**************  => " + e1.getMessage().toString());
        }

        description.setText(texts.get(position));
        ViewPager viewPager = (ViewPager) container;
        // The page is inserted at index 0; ViewPager positions pages by its own layout, not by
        // child order.
        viewPager.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ViewPager viewPager = (ViewPager) container;
        View view = (View) object;
        // Removes the exact view created for this position, releasing it from the pager.
        viewPager.removeView(view);
    }


}
