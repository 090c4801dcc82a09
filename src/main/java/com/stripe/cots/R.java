package com.stripe.cots;

/**
 * The terminal views' resource ids under this package's name. The resources themselves live in the
 * app (res/values/payments.xml), so each field copies the app's id. Colors stay in the separate
 * R$color class.
 */
public final class R {
  private R() {}

  public static final class attr {
    public static int columnCount = com.ralnodor.app.R.attr.columnCount;
    public static int cornerRadius = com.ralnodor.app.R.attr.cornerRadius;
    public static int hasFixedSize = com.ralnodor.app.R.attr.hasFixedSize;
    public static int iconSize = com.ralnodor.app.R.attr.iconSize;
    public static int showItemDividers = com.ralnodor.app.R.attr.showItemDividers;
    public static int stripe_condensed = com.ralnodor.app.R.attr.stripe_condensed;
  }

  public static final class dimen {
    public static int list_item_height_condensed = com.ralnodor.app.R.dimen.list_item_height_condensed;
    public static int list_item_icon_size_condensed = com.ralnodor.app.R.dimen.list_item_icon_size_condensed;
    public static int list_item_text_size_condensed = com.ralnodor.app.R.dimen.list_item_text_size_condensed;
  }

  public static final class drawable {
    public static int list_item_arrow = com.ralnodor.app.R.drawable.list_item_arrow;
  }

  public static final class string {
    public static int card_amount = com.ralnodor.app.R.string.card_amount;
    public static int message_choose_an_option = com.ralnodor.app.R.string.message_choose_an_option;
    public static int selection_option = com.ralnodor.app.R.string.selection_option;
  }

  public static final class style {
    public static int Stripe_UiComponents_TextAppearance_Heading_Default =
        com.ralnodor.app.R.style.Stripe_UiComponents_TextAppearance_Heading_Default;
  }

  public static final class styleable {
    public static int[] StripeCircularProgressIndicator = com.ralnodor.app.R.styleable.StripeCircularProgressIndicator;
    public static int StripeCircularProgressIndicator_stripe_progressIndicatorSize =
        com.ralnodor.app.R.styleable.StripeCircularProgressIndicator_stripe_progressIndicatorSize;
    public static int StripeCircularProgressIndicator_stripe_progressTrackCornerRadius =
        com.ralnodor.app.R.styleable.StripeCircularProgressIndicator_stripe_progressTrackCornerRadius;
    public static int StripeCircularProgressIndicator_stripe_progressTrackThickness =
        com.ralnodor.app.R.styleable.StripeCircularProgressIndicator_stripe_progressTrackThickness;
    public static int[] StripeHeader = com.ralnodor.app.R.styleable.StripeHeader;
    public static int StripeHeader_autoSize = com.ralnodor.app.R.styleable.StripeHeader_autoSize;
    public static int StripeHeader_ellipsize = com.ralnodor.app.R.styleable.StripeHeader_ellipsize;
    public static int StripeHeader_maxLines = com.ralnodor.app.R.styleable.StripeHeader_maxLines;
    public static int StripeHeader_textAppearance = com.ralnodor.app.R.styleable.StripeHeader_textAppearance;
    public static int StripeHeader_textThemeColor = com.ralnodor.app.R.styleable.StripeHeader_textThemeColor;
    public static int[] StripeImageButton = com.ralnodor.app.R.styleable.StripeImageButton;
    public static int StripeImageButton_backgroundThemeColor = com.ralnodor.app.R.styleable.StripeImageButton_backgroundThemeColor;
    public static int StripeImageButton_backgroundThemeColorOpacity =
        com.ralnodor.app.R.styleable.StripeImageButton_backgroundThemeColorOpacity;
    public static int StripeImageButton_foregroundThemeColor = com.ralnodor.app.R.styleable.StripeImageButton_foregroundThemeColor;
    public static int StripeImageButton_icon = com.ralnodor.app.R.styleable.StripeImageButton_icon;
    public static int StripeImageButton_sameBackgroundWhenDisabled =
        com.ralnodor.app.R.styleable.StripeImageButton_sameBackgroundWhenDisabled;
    public static int[] StripeImageView = com.ralnodor.app.R.styleable.StripeImageView;
    public static int StripeImageView_backgroundThemeColor = com.ralnodor.app.R.styleable.StripeImageView_backgroundThemeColor;
    public static int StripeImageView_foregroundThemeColor = com.ralnodor.app.R.styleable.StripeImageView_foregroundThemeColor;
    public static int StripeImageView_imageImportantForAccessibility =
        com.ralnodor.app.R.styleable.StripeImageView_imageImportantForAccessibility;
    public static int[] StripeListItem = com.ralnodor.app.R.styleable.StripeListItem;
    public static int StripeListItem_backgroundThemeColor = com.ralnodor.app.R.styleable.StripeListItem_backgroundThemeColor;
    public static int[] StripeSecondaryButton = com.ralnodor.app.R.styleable.StripeSecondaryButton;
    public static int StripeSecondaryButton_backgroundThemeColor = com.ralnodor.app.R.styleable.StripeSecondaryButton_backgroundThemeColor;
    public static int StripeSecondaryButton_textAppearance = com.ralnodor.app.R.styleable.StripeSecondaryButton_textAppearance;
  }
}
