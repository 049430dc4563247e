/*
 * Feeds a list view with diary entries loaded from the database for a time window, building each
 * row as a new LinearLayout that holds a date TextView and a body TextView. The constructor copies
 * the colour, frame, size and order preferences and the ten text-colour strings from static fields
 * on HistoryList, then loads the entries once; the list does not change after that. getView styles
 * each row from those preferences, the HistoryList mode flags (happiness, selfesteem) and the
 * device size and orientation. A tap, or a choice in the long-press dialogs, is passed to
 * HistoryList.performClick, or a plain-text share intent is started. The context must be both a
 * HistoryList and a LibraryActivity, because the code casts it to each.
 */
package com.lanmenix.generallibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements ListAdapter directly rather than extending a base adapter, so every interface method
 * is written out below, including the no-op observer methods.
 */
public class HistoryListAdapter implements ListAdapter
{
   private final Context context;
   /**
    * These codes have three uses: date-window choices for fetchSelectedEntries, item indexes in
    * the send dialog, and the choice and entry arguments to performClick. ENTRY is also the only
    * view type.
    */
   private static final int ENTRY = 0, DAY = 1, WEEK = 2, ENTRY_MONTH = 3, ALL = 4;
   /**
    * The "1" defaults are replaced in the constructor. Colour values "1" to "6", frame values "1"
    * to "4" and size values "1" to "4" select branches in getView; any other value takes none of
    * them.
    */
   private String framePreference = "1", sizePreference = "1", colorPreference = "1", orderPreference = "1";
   /**
    * The plain rgbNText strings colour text on light backgrounds in frames 2 to 4, and the
    * rgbNTextStandard strings are used by frame 1. All are passed to Color.parseColor when a row
    * is built, so each must be a colour string it can parse.
    */
   private String rgb1Text, rgb1TextStandard, rgb2Text, rgb2TextStandard, 
   rgb3Text, rgb3TextStandard, rgb4Text, rgb4TextStandard,
   rgb5Text, rgb5TextStandard;
   /**
    * Shown in place of an empty or null challenge, so an unfinished entry still renders readable
    * text.
    */
   private static final String ENTRY_INCOMPLETE = "ENTRY NOT COMPLETED. TAP HERE TO GO TO EDIT SCREEN.";
   /**
    * Kept as a field but rebuilt from scratch on every getView call; the frame branches may pad it
    * after it is built, and the padded value is what the final setText shows.
    */
   private String text;
   /**
    * Filled once by the constructor; nothing here adds to it or refreshes it.
    */
   private ArrayList<DiaryEntry> entryList;
   
   /**
    * orderPreference has to be copied before fetchSelectedEntries runs, because that method reads
    * it to choose the sort order.
    */
   public HistoryListAdapter (Context ctx)
   {
      this.context = ctx;
      this.colorPreference = HistoryList.colorPreference;
      this.framePreference = HistoryList.framePreference;
      this.sizePreference = HistoryList.sizePreference;
      this.orderPreference = HistoryList.orderPreference;
      this.rgb1Text = HistoryList.rgb1text;
      this.rgb2Text = HistoryList.rgb2text;
      this.rgb3Text = HistoryList.rgb3text;
      this.rgb4Text = HistoryList.rgb4text;
      this.rgb5Text = HistoryList.rgb5text;
      this.rgb1TextStandard = HistoryList.rgb1textstandard;
      this.rgb2TextStandard = HistoryList.rgb2textstandard;
      this.rgb3TextStandard = HistoryList.rgb3textstandard;
      this.rgb4TextStandard = HistoryList.rgb4textstandard;
      this.rgb5TextStandard = HistoryList.rgb5textstandard;
      this.entryList = fetchSelectedEntries(HistoryList.dateChoice);
   }
   
   /**
    * Queries the database for the window that ends now. choice picks the start: 30 days, 7 days or
    * 24 hours back, or every stored date for ALL; any negative value is treated like WEEK. For
    * ENTRY (0) or any value above ALL no query runs and the field's current value is returned,
    * which is null when called from the constructor.
    */
   private ArrayList<DiaryEntry> fetchSelectedEntries(int choice) 
   {
      DataInterface dataBase = DataBase.getDataBase();
      int order;
      // Only "2" (ignoring case) gives order 2; any other preference value gives 1.
      if (orderPreference.equalsIgnoreCase("2"))
         order = 2;
      else
         order = 1;
      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis(System.currentTimeMillis());
      long startDate,endDate;
      
      endDate = cal.getTimeInMillis();
      // 30 days × 86,400,000 ms per day = 2,592,000,000 ms, the offset subtracted below.
      if (choice == ENTRY_MONTH)
      {
         // last 30 days
         startDate = endDate - 2592000000L;
         entryList = dataBase.getRecord(order, startDate, endDate);
         
      } else if (choice == ALL)
      {
         // The range starts at 0 and ends at a very large bound, so every non-negative millisecond
         // date below that bound is included.
         entryList = dataBase.getRecord(order, 0L, 99999999999999999L);

      } else if (choice == WEEK || choice < 0)
      {
         // last 7 days
         startDate = endDate - DateUtils.WEEK_IN_MILLIS;
         // DateUtils.WEEK_IN_MILLIS is 7 × 86,400,000 = 604,800,000 ms.
         entryList = dataBase.getRecord(order, startDate, endDate);

      } else if (choice == DAY)
      {
         // last 24 hours
         startDate = endDate - DateUtils.DAY_IN_MILLIS;
         entryList = dataBase.getRecord(order, startDate, endDate);
      }
      return entryList;
   }

   /**
    * This throws if entryList is null, which happens when the constructor's dateChoice matched no
    * branch in fetchSelectedEntries.
    */
   public int getCount()
   {
      return entryList.size();
   }

   public Object getItem(int index)
   {
      return entryList.get(index);
   }

   public long getItemId(int index)
   {
      // The row id comes from the entry's own id, not from its position.
      return entryList.get(index).id;
   }

   /**
    * Every row uses the same view type, which matches getViewTypeCount returning 1.
    */
   public int getItemViewType(int index)
   {
      return ENTRY;
   }

   /**
    * The recycled view argument is ignored and a new row is inflated on every call. As a side
    * effect, each call also repaints the activity's listLayout background.
    */
   public View getView(final int position, View view, final ViewGroup parent)
   {
      
      long millis = entryList.get(position).date;
      final LinearLayout ll = new LinearLayout(context);
      // The parent list layout is looked up on the activity so its background can be set to the
      // same colour as the row.
      final LinearLayout list = (LinearLayout) ((Activity) context).findViewById(R.id.listLayout);
      TextView tv;
      TextView tv2;
      // Colour scheme "6" uses a separate date layout; the body TextView comes from the same
      // layout in both cases.
      if (colorPreference.equals("6"))
      {
         tv = (TextView) ((Activity) context).getLayoutInflater()
               .inflate(R.layout.listviewhistorywhitetext, null);
         tv2 = (TextView) ((Activity) context).getLayoutInflater()
               .inflate(R.layout.listviewhistory2, null);
      } else
      {
         tv = (TextView) ((Activity) context).getLayoutInflater()
               .inflate(R.layout.listviewhistory, null);
         tv2 = (TextView) ((Activity) context).getLayoutInflater()
               .inflate(R.layout.listviewhistory2, null);
      }
      // In self-esteem mode no background is set, so both the row and the list keep their layout
      // defaults.
      if (!HistoryList.selfesteem)
      {
         if (colorPreference.equals("1"))
         {
            ll.setBackgroundResource(Constants.RGB1);
            ll.setDrawingCacheBackgroundColor(context.getResources().getColor(Constants.RGB1));
            list.setBackgroundResource(Constants.RGB1);
         }
         else if (colorPreference.equals("2"))
         {
            ll.setBackgroundResource(Constants.RGB2);
            ll.setDrawingCacheBackgroundColor(context.getResources().getColor(Constants.RGB2));
            list.setBackgroundResource(Constants.RGB2);
         } else if (colorPreference.equals("3"))
         {
            ll.setBackgroundResource(Constants.RGB3);
            ll.setDrawingCacheBackgroundColor(context.getResources().getColor(Constants.RGB3));
            list.setBackgroundResource(Constants.RGB3);
         } else if (colorPreference.equals("4"))
         {
            ll.setBackgroundResource(Constants.RGB4);
            ll.setDrawingCacheBackgroundColor(context.getResources().getColor(Constants.RGB4));
            list.setBackgroundResource(Constants.RGB4);
         } else if (colorPreference.equals("5"))
         {
            ll.setBackgroundResource(Constants.RGB5);
            ll.setDrawingCacheBackgroundColor(context.getResources().getColor(Constants.RGB5));
            list.setBackgroundResource(Constants.RGB5);
         }else if (colorPreference.equals("6"))
         {
            ll.setBackgroundResource(Constants.RGB6);
            ll.setDrawingCacheBackgroundColor(context.getResources().getColor(Constants.RGB6));
            list.setBackgroundResource(Constants.RGB6);
         }
      }
      if (HistoryList.happiness)
      {
         String affirmation = entryList.get(position).affirmation;
         String event = entryList.get(position).event;
         if (event != null && !event.equalsIgnoreCase(""))
            event = "\n\nEVENT:\n" + entryList.get(position).event;
         else event = "";
         String todoList = entryList.get(position).todo;
         // The to-do text is passed through HistoryList.getNumberedList before it is appended
         // under its heading.
         if (todoList != null && !todoList.equalsIgnoreCase(""))
            todoList = "\n\nHAPPINESS TO DO LIST:\n"
               + HistoryList.getNumberedList(entryList.get(position).todo);
         else todoList = "";
         text =  "\n" + affirmation + event + todoList + "\n";
         

      } else if (HistoryList.selfesteem)
      {
         String affirmation = entryList.get(position).affirmation;
         String affirmations = "";
         for (int i = 0; i < position; i++)
         {
            affirmations += " " + entryList.get(i).affirmation;
         }
         // Only this row's affirmation is shown, with a blank line above and below.
         text =  "\n\n" + affirmation + "\n\n";
      } else
      {
         // In the default mode the body is the notes as a title, then the challenge, then
         // otherString.
         String challenge = entryList.get(position).challenge;
         String title = entryList.get(position).notes;
         String positives = entryList.get(position).otherString;
         if (challenge == null || challenge.equalsIgnoreCase(""))
            challenge = ENTRY_INCOMPLETE;
         // Both a null value and this placeholder string make the positives section empty. A row
         // with notes "T", an empty challenge and a null otherString reads "\nT\n\n" +
         // ENTRY_INCOMPLETE + "\n\n\n".
         if (positives == null || positives.equals("ENTRY NOT COMPLETED. TAP EDIT TO COMPLETE"))
            positives = "";
         text = "\n" + title + "\n\n" + challenge + "\n\n" + positives
               + "\n";
      }

      // The text must be final before the last tv2.setText(text). Some branches below pad it with newlines after its
      // length has been measured.
      ll.setPadding(0,15,0,15);
      // The date line comes from HistoryList.getDateString with false as the second argument.
      tv.setText(HistoryList.getDateString(millis, false));
      // Any size value outside "1" to "4" keeps the text size set in the layout.
      if (sizePreference.equals("1"))
         tv2.setTextSize(17.0F);
      else if (sizePreference.equals("2"))
         tv2.setTextSize(20.0F);
      else if (sizePreference.equals("3"))
         tv2.setTextSize(22.0F);
      else if (sizePreference.equals("4"))
         tv2.setTextSize(25.0F);
      // Frames apply only outside self-esteem mode; self-esteem rows get only the final setText.
      if (!HistoryList.selfesteem)
      {
         // Frame 1 pairs the standard text colour with a list background for the scheme. Scheme
         // "6" sets only the background, so its text colour comes from the layout.
         if (framePreference.equals("1"))
         { tv2.setText(text);
            if (colorPreference.equals("1"))
         {
            tv2.setTextColor(Color.parseColor(rgb1TextStandard));
            tv2.setBackgroundResource(Constants.RGB1LIST);
         } else if (colorPreference.equals("2"))
         {
            tv2.setTextColor(Color.parseColor(rgb2TextStandard));
            tv2.setBackgroundResource(Constants.RGB2LIST);
         } else if (colorPreference.equals("3"))
         {
            tv2.setTextColor(Color.parseColor(rgb3TextStandard));
            tv2.setBackgroundResource(Constants.RGB3LIST);
         } else if (colorPreference.equals("4"))
         {
            tv2.setTextColor(Color.parseColor(rgb4TextStandard));
            tv2.setBackgroundResource(Constants.RGB4LIST);
         } else if (colorPreference.equals("5"))
         {
            tv2.setTextColor(Color.parseColor(rgb5TextStandard));
            tv2.setBackgroundResource(Constants.RGB5LIST);
         }else if (colorPreference.equals("6"))
         {
            tv2.setBackgroundResource(Constants.RGB6LIST);
         }
         
            
            
            
         }else
         if (framePreference.equals("2"))
         {
            // The light-background text colour is used only when the HistoryList change flag for
            // the current scheme is set; scheme "6" has no flag and never switches.
            if (   HistoryList.rgb1change && colorPreference.equalsIgnoreCase("1")
                  || HistoryList.rgb2change && colorPreference.equalsIgnoreCase("2") 
                  || HistoryList.rgb3change && colorPreference.equalsIgnoreCase("3")
                  || HistoryList.rgb4change && colorPreference.equalsIgnoreCase("4")
                  || HistoryList.rgb5change && colorPreference.equalsIgnoreCase("5"))
               setTextColorForLightBackground(tv2);

            // Order matters. The long-text cases come before the generic ones for LARGE and
            // SMALL devices. A MEDIUM device with short text falls through to the orientation-only
            // branches at the end.
            if ((text.length() > 250) && getDeviceSize() == LibraryActivity.MEDIUM && getDeviceOrientation() == LibraryActivity.PORTRAIT)
            {
               // Example: a 300-character text on a MEDIUM portrait device lands here and gains
               // one newline at each end, so the final setText shows 302 characters. The length
               // checks in later branches still see the unpadded text, because only one branch
               // runs.
               text = "\n" + text + "\n";
               tv2.setBackgroundResource(R.drawable.frame2long);
               tv2.setPadding(80, 100, 80, 100);
            }
            else if ((text.length() > 250) && getDeviceSize() == LibraryActivity.MEDIUM && getDeviceOrientation() == LibraryActivity.LANDSCAPE)
            {
               // The extra leading newlines push the text down inside the landscape frame's top
               // edge.
               text = "\n\n\n" + text + "\n\n";
               tv2.setBackgroundResource(R.drawable.frame2landscape);
               tv2.setPadding(80, 120, 80, 100);
            }
            else if ((text.length() > 350) && getDeviceSize() == LibraryActivity.LARGE && getDeviceOrientation() == LibraryActivity.PORTRAIT)
            {
               // A LARGE device pads only with view padding; the text itself is not changed.
               tv2.setBackgroundResource(R.drawable.frame2long);
               tv2.setPadding(100, 50, 100, 50);
            }
            else if ((text.length() > 350) && getDeviceSize() == LibraryActivity.LARGE && getDeviceOrientation() == LibraryActivity.LANDSCAPE)
            {
               tv2.setBackgroundResource(R.drawable.frame2landscape);
               tv2.setPadding(80, 60, 80, 60);
            }
            else if (getDeviceSize() == LibraryActivity.LARGE && getDeviceOrientation() == LibraryActivity.PORTRAIT)
            {
               // LARGE portrait text of 350 characters or fewer ends here.
               tv2.setBackgroundResource(R.drawable.frame2);
               tv2.setPadding(105, 60, 105, 60);
            }
            else if (getDeviceSize() == LibraryActivity.LARGE && getDeviceOrientation() == LibraryActivity.LANDSCAPE)
            {
               tv2.setBackgroundResource(R.drawable.frame2landscape);
               tv2.setPadding(60, 60, 60, 60);
            }
            else if ((text.length() > 200) && getDeviceSize() == LibraryActivity.SMALL && getDeviceOrientation() == LibraryActivity.PORTRAIT)
            {
               // A SMALL device uses the long frame in both orientations once the text exceeds 200
               // characters.
               tv2.setBackgroundResource(R.drawable.frame2long);
               tv2.setPadding(40, 40, 40, 40);
            }
            else if ((text.length() > 200) && getDeviceSize() == LibraryActivity.SMALL && getDeviceOrientation() == LibraryActivity.LANDSCAPE)
            {
               tv2.setBackgroundResource(R.drawable.frame2long);
               tv2.setPadding(60, 40, 60, 40);
            }
            else if (getDeviceSize() == LibraryActivity.SMALL)
            {
               // SMALL with text of 200 characters or fewer ends here in either orientation.
               tv2.setBackgroundResource(R.drawable.frame2);
               tv2.setPadding(50, 40, 50, 40);
            }
            else if (getDeviceOrientation() == LibraryActivity.LANDSCAPE)
            {
               // A MEDIUM landscape row with text of 250 characters or fewer ends here, as does
               // any size value other than SMALL, MEDIUM or LARGE when the device is in landscape.
               tv2.setBackgroundResource(R.drawable.frame2landscape);
               tv2.setPadding(60, 70, 60, 70);
            }
            else
            {
               // A MEDIUM portrait row with text of 250 characters or fewer ends here.
               tv2.setBackgroundResource(R.drawable.frame2);
               tv2.setPadding(90, 100, 90, 100);
            }
         } else
            if (framePreference.equals("3"))
            {
               if (HistoryList.rgb1change && colorPreference.equalsIgnoreCase("1")
                     || HistoryList.rgb2change && colorPreference.equalsIgnoreCase("2") 
                     || HistoryList.rgb3change && colorPreference.equalsIgnoreCase("3")
                     || HistoryList.rgb4change && colorPreference.equalsIgnoreCase("4")
                     || HistoryList.rgb5change && colorPreference.equalsIgnoreCase("5"))
                  setTextColorForLightBackground(tv2);
               
               // In happiness mode frame 3 ignores text length and device size. The frame is drawn
               // above the text as a compound drawable, with a 20-pixel gap, instead of as a
               // background.
               if (HistoryList.happiness && getDeviceOrientation() == LibraryActivity.LANDSCAPE)
               {
                  tv2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.frame3landscape, 0, 0);
                  tv2.setCompoundDrawablePadding(20);
               }
               else if (HistoryList.happiness)
               {
                  tv2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.frame3, 0, 0);
                  tv2.setCompoundDrawablePadding(20);
               }
               else if ((text.length() > 250) && getDeviceSize() == LibraryActivity.MEDIUM && getDeviceOrientation() == LibraryActivity.PORTRAIT)
               {
                  // Four leading newlines keep long text clear of the top of the tall frame on
                  // MEDIUM portrait.
                  text = "\n\n\n\n" + text + "\n\n";
                  tv2.setBackgroundResource(R.drawable.frame3long);
                  tv2.setPadding(80, 150, 80, 150);
               }
               else if ((text.length() > 250) && getDeviceSize() == LibraryActivity.MEDIUM && getDeviceOrientation() == LibraryActivity.LANDSCAPE)
               {
                  text = "\n\n" + text + "\n";
                  tv2.setBackgroundResource(R.drawable.frame3landscape);
                  tv2.setPadding(90, 90, 90, 90);
               }
               else if (getDeviceSize() == LibraryActivity.MEDIUM && getDeviceOrientation() == LibraryActivity.LANDSCAPE)
               {
                  // Same frame and padding as the long MEDIUM landscape case, but the text is not
                  // padded with newlines.
                  tv2.setBackgroundResource(R.drawable.frame3landscape);
                  tv2.setPadding(90, 90, 90, 90);
               }
               else if ((text.length() > 450) && getDeviceSize() == LibraryActivity.LARGE && getDeviceOrientation() == LibraryActivity.PORTRAIT)
               {
                  // Only LARGE portrait text over 450 characters reaches this branch. Shorter
                  // LARGE portrait text, for example 300 characters, passes every later test and
                  // ends in the final else, which uses frame3long with padding 80 and 40.
                  text = "\n\n" + text + "\n\n";
                  tv2.setBackgroundResource(R.drawable.frame3long);
                  tv2.setPadding(100, 60, 100, 60);
               }
               else if ((text.length() > 450) && getDeviceSize() == LibraryActivity.LARGE && getDeviceOrientation() == LibraryActivity.LANDSCAPE)
               {
                  tv2.setBackgroundResource(R.drawable.frame3landscape);
                  tv2.setPadding(100, 50, 100, 50);
               }
               else if (getDeviceSize() == LibraryActivity.LARGE && getDeviceOrientation() == LibraryActivity.LANDSCAPE)
               {
                  tv2.setBackgroundResource(R.drawable.frame3landscape);
                  tv2.setPadding(80, 50, 80, 50);
               }
               else if (getDeviceSize() == LibraryActivity.SMALL && getDeviceOrientation() == LibraryActivity.PORTRAIT)
               {
                  // SMALL portrait always gets two newlines at each end, whatever the text length.
                  text = "\n\n" + text + "\n\n";
                  tv2.setBackgroundResource(R.drawable.frame3long);
                  tv2.setPadding(40, 40, 40, 40);
               }
               else if (getDeviceSize() == LibraryActivity.SMALL && getDeviceOrientation() == LibraryActivity.LANDSCAPE)
               {
                  tv2.setBackgroundResource(R.drawable.frame3landscape);
                  // The padding is asymmetric: left 40, top 30, right 30, bottom 40.
                  tv2.setPadding(40, 30, 30, 40);
               }
               else
               {
                  // Reached by MEDIUM portrait text of 250 characters or fewer, LARGE portrait
                  // text of 450 characters or fewer, and any size value that is not SMALL, MEDIUM
                  // or LARGE.
                  tv2.setBackgroundResource(R.drawable.frame3long);
                  tv2.setPadding(80, 40, 80, 40);
               }
            }
            else
               if (framePreference.equals("4"))
               {
                  // Frame 4 always uses the light-background text colour. The text set on the next
                  // line is replaced by the last tv2.setText(text), with the possibly padded text.
                  setTextColorForLightBackground(tv2);
                  tv2.setText(text);
                  tv2.setBackgroundResource(R.drawable.frame1);
                  // LARGE and SMALL devices get fixed padding whatever the text length. Only other
                  // sizes check the length; a 201-character text on a MEDIUM device becomes 204
                  // characters with a larger bottom padding.
                  if (getDeviceSize() == LibraryActivity.LARGE)
                     tv2.setPadding(80, 30, 80, 30);
                  else if (getDeviceSize() == LibraryActivity.SMALL)
                     tv2.setPadding(30, 30, 30, 30);
                  else if (text.length() > 200)
                  {
                     text = "\n" + text + "\n\n";
                     tv2.setPadding(45, 45, 45, 65);
                  }
                  else if (getDeviceOrientation() == LibraryActivity.LANDSCAPE)
                  {
                     tv2.setPadding(110, 50, 120, 50);
                  }
                  else
                  {
                     tv2.setPadding(45, 45, 45, 45);
                  }
               }
      }
   // This is the call that finally shows the text, including any newline padding added above.
   tv2.setText(text);
      ll.addView(tv);
      ll.addView(tv2);

      // The click listener sits on the row layout itself. It reports the position with ENTRY as
      // the choice and -1 as the third argument, the slot that the send dialog fills with an entry
      // choice.
      ll.setGravity(Gravity.CENTER);
      ll.setOnClickListener(new View.OnClickListener()
      {
         public void onClick(View arg0)
         {
            ((HistoryList) context).performClick(position, ENTRY, -1);
         }

      }); //END Anon. OnClickListener
      

      // Returning true consumes the long press, so the row's click listener does not also fire.
      ll.setOnLongClickListener(new View.OnLongClickListener()
      {  
         public boolean onLongClick(View v)
         {
            openDialog();

            return true;
         }

         protected void openDialog()
         {
            // The items come from R.array.historylist. Index 0 has no action in this handler;
            // indexes 1 and 2 go to performClick with DAY or WEEK, and index 3 opens the send
            // dialog.
            new AlertDialog.Builder(context)
                  .setTitle("CHOOSE TASK:")
                  .setItems(R.array.historylist,

                        new DialogInterface.OnClickListener()
                        {
                           public void onClick(DialogInterface dialoginterface,
                                 int i)
                           {
                              if(i == 1)
                              {
                                 int choice = DAY;
                                 ((HistoryList) context).performClick(position, choice, -1);
                              }
                              if(i == 2)
                              {
                                 int choice = WEEK;
                                 ((HistoryList) context).performClick(position, choice, -1);
                              }
                              if(i == 3)
                              {
                                 int choice = ENTRY_MONTH;
                                 sendDialog(choice);
                              }
                              // Indexes 4 and 5 act only in happiness mode and pass the literal
                              // codes 4 and 5; 4 has the same value as ALL.
                              if (HistoryList.happiness)
                              {
                                 if(i == 4)
                                 {
                                    int choice = 4; 
                                    ((HistoryList) context).performClick(position, choice, -1);
                                 }
                                 if(i == 5)
                                 {
                                    int choice = 5; 
                                    ((HistoryList) context).performClick(position, choice, -1);
                                 }
                              }
                           }

                           // Opens a second list from R.array.senddiary whose indexes match the
                           // ENTRY to ALL codes. Index ENTRY goes to performClick with the outer
                           // choice; every other index builds a share intent for that range.
                           private void sendDialog(final int choice)
                           {
                              new AlertDialog.Builder(context)
                              .setTitle("CHOOSE ENTRIES TO EMAIL")
                              .setItems(R.array.senddiary,

                                    new DialogInterface.OnClickListener()
                                    {
                                       public void onClick(DialogInterface dialoginterface,
                                             int i)
                                       {
                                          if(i == ENTRY)
                                          {
                                             int entryChoice = ENTRY;
                                             ((HistoryList) context).performClick(position, choice, entryChoice);
                                          }
                                          if(i == DAY)
                                          {
                                             int entryChoice = DAY;
                                             sendEmail(entryChoice);
                                          }
                                          if(i == WEEK)
                                          {
                                             int entryChoice = WEEK;
                                             sendEmail(entryChoice);
                                          }
                                          if(i == ENTRY_MONTH)
                                          {
                                             int entryChoice = ENTRY_MONTH;
                                             sendEmail(entryChoice);
                                          }
                                          if(i == ALL)
                                          {
                                             int entryChoice = ALL;
                                             sendEmail(entryChoice);
                                          }
                                       }

                                       // Builds an ACTION_SEND intent of type text/plain with the
                                       // body from HistoryList.createEmail. The subject and header
                                       // line depend on the happiness flag, and the user picks the
                                       // target app from a system chooser.
                                       private void sendEmail(int entryChoice)
                                       {
                                          Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                          sharingIntent.setType("text/plain");
                                          String emailList = HistoryList.createEmail(entryChoice);
                                          if (HistoryList.happiness)
                                          {
                                             sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "HAPPINESS JOURNAL");
                                             sharingIntent.putExtra(Intent.EXTRA_TEXT, "HAPPINESS JOURNAL\n**********************************\n\n" + emailList);
                                          } else
                                          {
                                             sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Cognitive Diary");
                                             sharingIntent.putExtra(Intent.EXTRA_TEXT, "COGNITIVE DAIRY\n**********************************\n\n" + emailList);
                                          }
                                          ((HistoryList) context).startActivity(Intent.createChooser(sharingIntent, "Send using:"));
                                       }
                                    }
                              ).show();
                           }  
                        }
                  )
                  .show();
         }
      }); // END: Anon. onLongClickListener

      return ll;
   }

   /**
    * Applies the light-background colour for schemes "1" to "5"; for "6" or any other value the
    * existing text colour is left unchanged.
    */
   private void setTextColorForLightBackground(TextView tv2)
   {
      if (colorPreference.equals("1"))
         tv2.setTextColor(Color.parseColor(rgb1Text));
      else if (colorPreference.equals("2"))
         tv2.setTextColor(Color.parseColor(rgb2Text));
      else if (colorPreference.equals("3"))
         tv2.setTextColor(Color.parseColor(rgb3Text));
      else if (colorPreference.equals("4"))
         tv2.setTextColor(Color.parseColor(rgb4Text));
      else if (colorPreference.equals("5"))
         tv2.setTextColor(Color.parseColor(rgb5Text));
      
   }

   /**
    * Casts the context, so it must be a LibraryActivity; any other context throws
    * ClassCastException.
    */
   private int getDeviceOrientation()
   {
      LibraryActivity libraryActivity = (LibraryActivity) this.context;
      return libraryActivity.getOrientation();
   }

   /**
    * Returns LibraryActivity's size code, which getView compares against SMALL, MEDIUM and LARGE.
    */
   private int getDeviceSize()
   {
      LibraryActivity libraryActivity = (LibraryActivity) this.context;
      return libraryActivity.getDeviceSize();
   }
   
   public int getViewTypeCount()
   {
      return 1;
   }

   /**
    * Reports that ids are not stable, even though getItemId returns entry ids.
    */
   public boolean hasStableIds()
   {
      return false;
   }

   /**
    * Always returns false, even when entryList has no entries.
    */
   public boolean isEmpty()
   {
      return false;
   }

   /**
    * Observers are not stored, so the list view is never told about data changes; showing
    * different entries needs a new adapter.
    */
   public void registerDataSetObserver(DataSetObserver dataSetObserver)
   {    
   }

   public void unregisterDataSetObserver(DataSetObserver dataSetObserver)
   {    
   }

   /**
    * Every row is reported as disabled. Taps are handled by the listeners that getView attaches to
    * each row layout.
    */
   public boolean areAllItemsEnabled()
   {
      return false;
   }

   public boolean isEnabled(int index)
   {
      return false;
   }

   /**
    * Same lookup as getItem, but returns the DiaryEntry type so callers need no cast.
    */
   public DiaryEntry getEntry(int i)
   {
      return entryList.get(i);
   }

}
