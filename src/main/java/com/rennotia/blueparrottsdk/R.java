package com.rennotia.blueparrottsdk;

public final class R
{
    private R() { }

    public static final class string
    {
        private string()
        {}

        public static final int app_name = 2131886380;
        public static final int parrott_button_caption_launch_an_application = 2131887088;
        public static final int parrott_button_caption_mute = 2131887089;
        public static final int parrott_button_caption_speed_dial = 2131887090;
        public static final int parrott_button_caption_third_party_application = 2131887091;
        public static final int parrott_menu_option_apps = 2131887092;
        public static final int parrott_menu_option_rennotia_app = 2131887093;
        public static final int parrott_menu_option_rennotia_more_features = 2131887094;
        public static final int parrott_menu_option_description_apps = 2131887095;
        public static final int parrott_menu_option_description_rennotia_app = 2131887096;
        public static final int parrott_menu_option_description_more_features = 2131887097;
        public static final int parrott_menu_option_description_mute = 2131887098;
        public static final int parrott_menu_option_description_speed_dial = 2131887099;
        public static final int parrott_menu_option_mute = 2131887100;
        public static final int parrott_menu_option_selected_app = 2131887101;
        public static final int parrott_menu_option_selected_rennotia_app = 2131887102;
        public static final int parrott_menu_option_selected_more_features = 2131887103;
        public static final int parrott_menu_option_selected_mute = 2131887104;
        public static final int parrott_menu_option_selected_speed_dial = 2131887105;
        public static final int parrott_menu_option_speed_dial = 2131887106;

    }

    public static final class raw
    {
        private raw()
        {}

        public static final int silence750msmed = 2131820614;

    }
}
