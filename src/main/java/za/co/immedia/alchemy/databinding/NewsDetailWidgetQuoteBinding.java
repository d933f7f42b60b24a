/*
 * Binds the news_detail_widget_quote layout, a LinearLayoutCompat holding the quote text and its
 * author line, to two typed fields. inflate creates the tree and hands the root to bind. bind
 * looks up tv_quote and then tv_quote_author, and throws if either one is absent.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class NewsDetailWidgetQuoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvQuote;

  @NonNull
  public final AppCompatTextView tvQuoteAuthor;

  private NewsDetailWidgetQuoteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvQuote, @NonNull AppCompatTextView tvQuoteAuthor) {
    this.rootView = rootView;
    this.tvQuote = tvQuote;
    this.tvQuoteAuthor = tvQuoteAuthor;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailWidgetQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailWidgetQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout attributes but not for attachment, so it returns the
    // quote layout's own root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.news_detail_widget_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailWidgetQuoteBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that could not be found.
    int id;
    // If tv_quote is present but tv_quote_author is not, the second break leaves id at
    // tv_quote_author, and the message names that view.
    missingId: {
      id = R.id.tv_quote;
      AppCompatTextView tvQuote = rootView.findViewById(id);
      if (tvQuote == null) {
        break missingId;
      }

      id = R.id.tv_quote_author;
      AppCompatTextView tvQuoteAuthor = rootView.findViewById(id);
      if (tvQuoteAuthor == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new NewsDetailWidgetQuoteBinding((LinearLayoutCompat) rootView, tvQuote, tvQuoteAuthor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
