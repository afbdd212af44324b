"""Hand-written facts for gen.py: what the code needs that the reference scan can't tell."""
import re

# -------------------------------------------------------------------- missing ViewBinding layouts
# layout -> root class, root id and (id, view class) children, from the fields their users access.
TV, IV, V, FL, RV, PB = ('android.widget.TextView', 'android.widget.ImageView', 'android.view.View',
                         'android.widget.FrameLayout', 'androidx.recyclerview.widget.RecyclerView',
                         'android.widget.ProgressBar')


def _m(root, kids, root_id='', pkg='biz.cylevik.winline', binding=None):
    return dict(root=root, root_id=root_id, pkg=pkg, binding=binding,
                children=[(k, c) for k, c in (x.split(':') for x in kids.split())])


MISSING = {
    'activity_freebet3000_popup': _m(FL, f'tvBtn:{TV} tvSubtitle:{TV} tvTitle:{TV}'),
    'activity_freebet_for_verification_onboarding': _m(FL, f'btnOrderCall:{TV} ivClose:{IV}'),
    'activity_game_available_with_free_bet_popup': _m(FL, f'tvDescription2:{TV} tvFreeBetSum:{TV} tvOk:{TV}'),
    'activity_game_available_without_free_bet_popup': _m(FL, f'tvOk:{TV} vOverlay:{V}'),
    'activity_get_skin_popup': _m(FL, f'btnCancel:{TV} btnConfirm:{TV} ivClose:{IV} ivGlowBottom:{IV} ivGlowBottomDota:{IV} '
                                      f'ivGlowCard:{IV} ivItem:{IV} ivItemDota:{IV} vOverlay:{V} vgChip:{FL} vgChipDota:{FL}'),
    'activity_image': _m(FL, f'progressBar:{PB} toolbar:androidx.appcompat.widget.Toolbar'),
    'activity_level_up_popup': _m(FL, f'btnConfirm:{TV} ivClose:{IV} ivLogo:{IV} tvDescription:{TV} tvTitle:{TV} vOverlay:{V}'),
    'activity_reload_popup': _m(FL, f'ivClose:{IV} tvDescription:{TV} tvMainActionBtn:{TV} vOverlay:{V}'),
    'activity_rpl_statistics_info_popup': _m(FL, f'ivClose:{IV} tvDescription:{TV} tvHeader:{TV}'),
    'daily_free_bet_widget_view': _m(FL, f'progressBar:{PB} tvCountProgress:{TV} tvDescription:{TV} tvNumDay:{TV} tvOrangeBtn:{TV} '
                                         f'tvRegistration:{TV} tvTimer:{TV} tvTitle:{TV} vBtnSpace:{V} vgProgressBar:{FL} vgProgressTitle:{FL}', 'vgRoot'),
    'dialog_auth_incorrect_data': _m(FL, f'tvCancel:{TV} tvMessage:{TV} tvReg:{TV} tvRestorePassword:{TV} tvTitle:{TV}'),
    'dialog_payment_limit_exceed': _m(FL, f'btnNegative:{TV} btnNeutral:{TV} btnPositive:{TV} tvMessage:{TV} tvTitle:{TV}'),
    'dialog_progress': _m(FL, f'progressBar:{PB} tvText:{TV}'),
    'dialog_snils_info': _m(FL, f'btnOk:{TV}'),
    'fragment_x50_all_history': _m(FL, f'rvX50History:{RV}', 'vgMainView'),
    'fragment_x50_header_main': _m(FL, f'ivTutorial:{IV} tvHeaderTitle:{TV}'),
    'item_bet_fast_game_line': _m(FL, f'divView:{V} ivBottomCornerLeft:{IV} ivBottomCornerRight:{IV} tvBetSum:{TV} tvCoef:{TV} tvMarket:{TV} tvWinSum:{TV}'),
    'item_bet_fast_game_value_header': _m(FL, f'tvValue2:{TV} tvValue4:{TV}'),
    'item_bet_history': _m(FL, f'ivArrow:{IV} tvBetId:{TV} tvBetTotalKoef:{TV} tvBetType:{TV} tvBonusPercent:{TV} tvDate:{TV} tvInControl:{TV}', 'vgRoot'),
    'item_bet_history_line': _m(FL, f'ivBetStatus:{IV} ivLiveEvent:{IV} ivSportIcon:{IV} ivTopCornerLeft:{IV} ivTopCornerRight:{IV} '
                                    f'tvChampionshipTitle:{TV} tvClearScore:{TV} tvKoef:{TV} tvOutcome:{TV} tvOutcomeDescription:{TV} tvTeamTitles:{TV}'),
    'item_nav_champ': _m(FL, f'tvLiveEventsCount:{TV} tvTitle:{TV}'),
    'item_nav_champ_first_position': _m(FL, f'tvLiveEventsCount:{TV} tvTitle:{TV}'),
    'item_nav_champ_special': _m(FL, f'ivCup:{IV} tvLiveEventsCount:{TV} tvTitle:{TV}'),
    'item_nav_country': _m(FL, f'ivIcon:{IV} tvLiveEventsCount:{TV} tvTitle:{TV}'),
    'item_nav_olympic': _m(FL, f'ivIcon:{IV} tvLiveEventsCount:{TV}'),
    'item_nav_search': _m(FL, f'progressBar:{PB} rvItems:{RV} rvRecentRequests:{RV} vgEmptyState:{FL} vgSearchDataContainer:{FL}'),
    'item_nav_special_bet': _m(FL, f'tvTitle:{TV}'),
    'item_nav_sport': _m(FL, f'ivIcon:{IV} tvLiveEventsCount:{TV} tvTitle:{TV}'),
    'item_nav_sport_sub_category': _m(FL, f'ivArrow:{IV} ivIcon:{IV} tvLiveEventsCount:{TV} tvTitle:{TV}'),
    'item_promo_get_bonus': _m(FL, f'ivArrow:{IV} tvCashIn:{TV} tvDescription:{TV} vgPromoReceiptDescription:{FL}'),
    'item_promo_identification': _m(FL, f'ivArrow:{IV} tvDescription:{TV} tvMakeBet:{TV} vgPromoReceiptDescription:{FL}'),
    'item_promo_make_bet': _m(FL, f'ivArrow:{IV} pbUserProgress:{PB} tvBetProgress:{TV} tvMakeBet:{TV} vgPromoReceiptDescription:{FL}'),
    'item_promotion': _m(FL, f'btnDetails:{TV} ivPromotionImage:{IV} tvDescription:{TV} tvTimeLeft:{TV} tvTitle:{TV}'),
    'item_rat_racing_date': _m(FL, f'tvBonusFond:{TV} tvBonusLabel:{TV} tvDate:{TV}'),
    'item_rat_racing_history': _m(FL, f'tvDate:{TV} tvTitle:{TV} vFavTeamSeparator:{V}', 'vgRoot'),
    'item_rat_racing_landing_achievement': _m(FL, f'ivImage:{IV} tvDescription:{TV} tvTitle:{TV}'),
    'item_vip_bonus_club_landing_possibilities': _m(FL, f'ivImage:{IV} tvDescription:{TV} tvTitle:{TV}'),
    'item_vip_bonus_club_landing_title': _m(FL, f'tvDescription:{TV} tvTitle:{TV}'),
    'item_x50_faq': _m(FL, f'ivMore:{IV} tvAnswer:{TV} tvNumber:{TV} tvQuestion:{TV}'),
    'item_x50_history_date': _m(FL, f'tvDate:{TV}'),
    'item_x50_history_event_state': _m(FL, f'tvNumber:{TV}', 'vgRoot'),
    'dialog_calendar': _m(FL, f'calendarView:biz.cylevik.base.compactcalendarview.CompactCalendarView ivClose:{IV} progressBar:{PB} tvMonthYear:{TV} tvSelect:{TV}'),
    'player_sdk_fragment_menu': _m(FL, f'contentView:{RV}', pkg='ru.vellanix.playersdk'),
    'player_sdk_fragment_player': _m(FL, f'artImage:{IV} errorText:{TV} notificactionText:{TV} playerControls:ru.vellanix.playersdk.widget.PlayerControls '
                                         f'playerView:com.google.android.exoplayer2.ui.PlayerView', pkg='ru.vellanix.playersdk'),
    'player_sdk_fragment_selector': _m('android.widget.LinearLayout', f'contentView:{RV} title:{TV}', pkg='ru.vellanix.playersdk'),
    'player_sdk_layout_cast_menu_item': _m(FL, f'castButton:androidx.mediarouter.app.MediaRouteButton title:{TV}', pkg='ru.vellanix.playersdk'),
    'player_sdk_layout_description_menu_item': _m('android.widget.LinearLayout', f'description:{TV} title:{TV}', pkg='ru.vellanix.playersdk'),
    'player_sdk_layout_selector_item': _m(TV, '', 'title', pkg='ru.vellanix.playersdk'),
}

CLASS_FIX = {
    'UmaImageView': 'tech.galvatix.player.common.presentation.view.widget.UmaImageView',
    'UmaSeekBar': 'tech.galvatix.player.common.presentation.view.widget.UmaSeekBar',
    'PlayerTimeBar': 'ru.vellanix.playersdk.widget.PlayerTimeBar',
    'android.support.v4.view.ViewPager': 'androidx.viewpager.widget.ViewPager',
    'android.support.design.widget.TabLayout': 'com.google.android.material.tabs.TabLayout',
    'android.support.v7.widget.Toolbar': 'androidx.appcompat.widget.Toolbar',
    'android.support.v7.widget.RecyclerView': 'androidx.recyclerview.widget.RecyclerView',
}
ROOT_FIX = {}
# layout -> its root's views in the order they show (the others follow in the generator's order)
ORDER = {}
# layout (its root) or (layout, group id) -> its views one under the other; '*id' takes the height the others leave
COLUMN = {}

# ids that code looks up in layouts whose binding class lacks them (direct_inflate_extra_ids.tsv)
EXTRA_CHILDREN = {
    'state_empty': [('tvEmptyMessage', TV)],
    'activity_main': [('toolbar', 'androidx.appcompat.widget.Toolbar')],
    'fragment_identification_input_photos': [
        ('tlRegPhotos', 'com.google.android.material.tabs.TabLayout'), ('tvDescription', 'androidx.appcompat.widget.AppCompatTextView'),
        ('vgSliderRegPhotoBottomSheet', 'android.widget.RelativeLayout'), ('vpRegPhotos', 'androidx.viewpager.widget.ViewPager')],
    'item_bet_in_coupon_with_sum': [('etSumm', 'android.widget.EditText'), ('ivBlock', IV), ('ivKoefDif', IV), ('ivLiveLabel', IV),
                                    ('tvMaxBet', TV), ('tvTitle', TV), ('vgInfo', FL), ('vgMaxBet', FL)],
    'item_bet_in_coupon': [('ivKoefDif', IV), ('ivLiveLabel', IV), ('tvTitle', TV), ('vgInfo', FL)],
    'fragment_vertical_header_info': [(i, TV) for i in ('tvScoreTeam1', 'tvScoreTeam2', 'tvSet', 'tvSetScoresTeam1',
                                                        'tvSetScoresTeam2', 'tvTeam1Title', 'tvTeam2Title')],
    'item_default_extended_score_event': [('ivTurboVideo', IV), ('tvVideoChannel', TV)],
    'item_special_bet_title': [('btnArrow', IV)],
    'fragment_pin_code_input': [('vgBiometricSuggestion', 'android.widget.LinearLayout')],
    'banner_cashback': [('tvCashbackText', TV)],
    'fragment_payment': [('appBar', 'com.google.android.material.appbar.AppBarLayout'), ('etSum', 'android.widget.EditText'),
                         ('toolbar', 'androidx.appcompat.widget.Toolbar')],
    'fragment_profile_payment': [('vKeyboardHide', V)],
}

# (layout, id) -> required parent class (LayoutParams casts, BottomSheetBehavior.from)
# A value '@id' nests the view inside that sibling instead of a new parent.
PARENT = {
    'activity_x5_tv_overlay': {'vgTicket': 'android.widget.RelativeLayout', 'ivArrow': 'android.widget.RelativeLayout'},
    'fragment_vertical_header_info': {'tvFirstTeam': 'androidx.constraintlayout.widget.ConstraintLayout'},
    'item_operations_history': {'tvOperationSum': 'androidx.constraintlayout.widget.ConstraintLayout'},
    'item_operations_withdraw_funds': {'vContainerDate': 'android.widget.RelativeLayout'},
    'coupon_fragment': {'tvExpressTab': 'android.widget.LinearLayout'},
    'fragment_freebet_animation': {'tvFreeBetSum': 'androidx.constraintlayout.widget.ConstraintLayout'},
    'fragment_event_live_detail': {'collapsingToolbar': '@appBar'},
    # the drawer layout holds the main content (vgMainContainer, its first child) and the left menu's drawer, which holds
    # the menu's top (the status bar's place), its header, its search and its lists (LeftMenuController's rootContainer)
    'activity_main': {'vgMainContainer': '@drawerLayout', 'vgLeftMenuContainer': '@drawerLayout',
                      **{v: '@vgMainContainer' for v in ('fragment_container', 'toolbar', 'vgRolledUpContainer', 'winBottom')},
                      **{v: '@vgLeftMenuContainer' for v in ('vLeftMenuStatusBar', 'incNavHeader', 'vgSearch', 'vgMenuDataContainer')},
                      'searchView': '@vgSearch',
                      **{v: '@vgMenuDataContainer' for v in ('rvChampionshipItems', 'rvCountryItems', 'rvSportItems')}},
    'activity_splash': {'btnRetry': '@vgError', 'tvErrorText': '@vgError'},
    'fragment_main': {v: '@vgTimeFilter' for v in ['vTimeFilterSwipeDetector', 'ivFilterClose', 'seekBarTimeFilter']
                      + [f'tvFilterPoint{i}' for i in range(1, 8)]},
}
# (layout, view id) -> further layout attributes (a drawer's gravity, a panel the code only shows on error)
LAYOUT_ATTRS = {('activity_main', 'vgLeftMenuContainer'): ['android:layout_height="match_parent"', 'android:layout_gravity="start"',
                                                            'android:orientation="vertical"'],
                ('activity_main', 'vgMenuDataContainer'): ['android:layout_width="match_parent"', 'android:layout_height="match_parent"'],
                # the rolled-up coupon's stroke (startFloatStrokeAnimation moves it across the card) is as tall as its odds, not
                # as the window: a plain View takes all the height a wrap_content parent offers
                ('rolled_up_popup_coupon', 'vFloatingView'): ['android:layout_alignTop="@id/tvKoef"', 'android:layout_alignBottom="@id/tvKoef"'],
                ('activity_splash', 'vgError'): ['android:visibility="gone"'],
                # the X50 coupon pagers and FAQ list get their layout managers from the layout (X5Fragment reads them)
                **{('fragment_x5', v): ['app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"',
                                        'android:orientation="horizontal"'] for v in ('rvX50MyCoupons', 'rvX50BestCoupons')},
                ('layout_x50_faq_bottom_sheet', 'rvX50Faq'): ['app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"'],
                ('item_payment_tab', ''): ['android:layout_width="wrap_content"'],
                ('item_operations_history', ''): ['android:layout_height="wrap_content"'],
                ('item_operations_withdraw_funds', ''): ['android:layout_height="wrap_content"'],
                # the profile menu's rows, one under the other
                **{(row, ''): ['android:layout_height="wrap_content"'] for row in (
                    'item_right_menu', 'item_menu_support', 'item_right_menu_cash_in_with_balance', 'item_menu_loyalty',
                    'item_menu_promotion', 'item_menu_vip_club', 'item_menu_cash_back', 'item_menu_cash_back_up',
                    'item_right_menu_logout', 'item_right_menu_free_bet_every_day', 'item_menu_x5_history')}}
# (layout, view/include/stub id) -> behavior read by BottomSheetBehavior.from(); the view gets
# app:layout_behavior and, where the layout root is no CoordinatorLayout, a CoordinatorLayout parent.
_BSB = 'com.google.android.material.bottomsheet.BottomSheetBehavior'
_MOB = 'biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBottomSheetBehavior'
BEHAVIOR = {
    ('fragment_x5', 'incX50FAQ'): _BSB,
    ('fragment_identification_input_photos', 'vgSliderRegPhotoBottomSheet'): _BSB,
    ('fragment_custom_tournament', 'vgBottom'): _BSB,
    ('fragment_tournametns_main', 'vgBottom'): _BSB,
    ('fragment_tournametns_main', 'incChooseAvatarBottomSheet'): _BSB,
    ('activity_main', 'incMakeBetSuccessPanel'): _MOB,
    ('activity_main', 'incCoupon'): _BSB,
    ('activity_main', 'viewStubAccountExist'): _BSB,
    ('activity_main', 'viewStubLogs'): _BSB,
    ('activity_main', 'viewStubCustomRrFaqBottomSheet'): _BSB,
    ('favourite_team_fragment', 'viewStubProductInfo'): _BSB,
    ('fragment_my_pari', 'incSoldOut'): _MOB,
    ('fragment_pin_code_input', 'vgBiometricSuggestion'): _BSB,
    ('activity_main', 'incBottomSheetApplyKoefChanges'): _BSB,
}
COORDINATORS = {'androidx.coordinatorlayout.widget.CoordinatorLayout',
                'biz.cylevik.winline.presentation.views.DispatchCoordinatorLayout'}
# (layout or '*', id) -> background; code casts these backgrounds to GradientDrawable
BACKGROUND = {('*', 'vOutline'): '@drawable/placeholder_outline', ('*', 'vgBlock'): '@drawable/placeholder_outline',
              ('*', 'vgMarketType'): '@drawable/placeholder_outline',
              ('fragment_profile_payment', 'vLine'): '@drawable/placeholder_outline',
              ('layout_market_tabs_main_new', 'ivTop'): '@drawable/placeholder_outline',
              # the open drawer covers the main list: an opaque colour of its own under the menu's texts
              ('activity_main', 'vgLeftMenuContainer'): '#E3ECF4'}
EXTRA_DRAWABLES = ['placeholder_outline', 'freebet_box_1', 'freebet_box_2', 'freebet_box_3', 'freebet_box_4',
                   'freebet_box_5', 'laliga_watermark']

# -------------------------------------------------------------------- menus
MENUS = {
    'menu_profile_navigation': '''<menu>
    <item android:id="@+id/navigation_profile" android:title="Profile"
        app:actionLayout="@layout/layout_menu_profile_navigation" app:showAsAction="always" />
</menu>
''',
    'menu_search': '''<menu>
    <item android:id="@+id/action_search" android:title="Search"
        app:actionViewClass="androidx.appcompat.widget.SearchView" app:showAsAction="always|collapseActionView" />
</menu>
''',
    'menu_my_pari': '''<menu>
    <group android:id="@+id/bet_in_game_group">
        <item android:id="@+id/expanded_menu" android:title="Expand" app:showAsAction="always" />
    </group>
    <group android:id="@+id/bets_history_group">
        <item android:id="@+id/navigation_calendar" android:title="Calendar" app:showAsAction="always" />
    </group>
</menu>
''',
    'image_menu': '''<menu>
    <item android:id="@+id/save_image" android:title="Save" app:showAsAction="ifRoom" />
</menu>
''',
}

# -------------------------------------------------------------------- strings
# Compared with server/runtime text (strings_logic_sensitive.tsv): one fixed value each.
STRINGS = {
    'coupon_history_bet_returned': 'Returned',
    'drum_roll_freebet_subtitle_success_double_ball': 'Your ball count is doubled',
    'drum_roll_freebet_subtitle_success_freebet': 'Your free bet is ready',
    'drum_roll_freebet_title_success_double_ball': 'Double balls',
    'identification_photos_item_passport': 'Passport',
    'live_event_detail_const_break_text': 'Break',
    'live_event_detail_const_bul_text': 'Shootout',
    'live_event_detail_const_itog_text': 'Final',
    'live_event_detail_const_live': 'Live',
    'live_event_detail_const_ot_break_text': 'OT break',
    'live_event_detail_const_penalty_text': 'Penalties',
    'old_text_left_menu_no_favourite_team': 'No favourite team',
    'toast_text_match_end': 'Match ended',
    'toast_text_match_start': 'Match started',
    # VipBonusClubView sizes the text from "до" on
    'vip_bonus_club_daily_label_not_auth': 'до 5% daily',
    'vip_bonus_club_daily_level_label_not_auth': 'до 10% per level',
    # RestrictionsHeaderDelegate finds the link's text within the header's title
    'identification_docs_additional_header_text_link': 'Why these documents',
    'identification_docs_additional_header_title': 'Photos of the documents asked for. Why these documents',
}
# Read by the Firebase libraries by name (the values the google-services and Crashlytics plugins write): a placeholder project,
# so that FirebaseApp starts and its services run as they do with no network.
LIBRARY_STRINGS = {
    'google_app_id': '1:100500100500:android:0123456789abcdef',
    'gcm_defaultSenderId': '100500100500',
    'google_api_key': 'AIzaPlaceholderKeyForTheLocalBuild00000',
    'google_crash_reporting_api_key': 'AIzaPlaceholderKeyForTheLocalBuild00000',
    'google_storage_bucket': 'sportsbook-placeholder.appspot.example',
    'project_id': 'sportsbook-placeholder',
    'com.google.firebase.crashlytics.mapping_file_id': '00000000000000000000000000000000',
}
# getIdentifier names (dots kept): statuses that have their own texts in the code
DYNAMIC_STRINGS = {f'coupon.make_bet.error.{s}': f'Bet not accepted (code {s})' for s in (9, 10, 24, 25, 43, 48, 52)}
DYNAMIC_STRINGS.update({f'error.payment.in.{s}': f'Deposit failed (code {s})' for s in (5, 16, 18, 25)})
DYNAMIC_STRINGS.update({f'error.payment.out.{s}': f'Withdrawal failed (code {s})' for s in (16, 18, 34, 35)})

SITE, MOBILE, PUSH, STATIC = 'site.example', 'm.sportsbook.example', 'sportsbook.example', 'static.example'


def config_string(n, k, cat):
    """Value of a configuration string (strings_config.tsv category cat), or None."""
    ph = ''.join(f'/%{i}$s' for i in range(1, k + 1))
    if n == 'deep_link_host':
        return PUSH
    if n == 'deep_link_m_host':
        return MOBILE
    if n == 'deep_link_site_host':
        return SITE
    if n == 'push_host_prod':
        return 'push.example'
    if n == 'push_host_test':
        return 'push.testserver.example'
    if n == 'deep_link_winline_scheme':
        return 'winline'
    if n == 'deep_link_winline_scheme_full':
        return 'winline://'
    if n == 'deep_link_winline_scheme_with_site_host':
        return f'https://{SITE}/'
    if n == 'deep_link_segment_0_test_activate':
        return 'test'
    if n == 'deep_link_segment_1_test_activate':
        return 'activate'
    m = re.match(r'deep_link_(?:m_)?(pathPrefix|query)_(\w+)', n)
    if m:
        v = m.group(2)
        return v.replace('_upper_case', '').upper() if v.endswith('_upper_case') else v
    if cat is None:
        return None
    if cat.startswith('analytics'):
        return 'placeholder-' + n.replace('_', '-')
    if n == 'betradar_widget_url':
        return 'https://widget.stats.example/'
    if n.startswith('betradar_'):
        return '100500'
    if n == 'profile_support_email':
        return 'support@mail.example'
    if n == 'profile_support_phone_number':
        return '+7 000 000-00-00'
    if n == 'main_push_channel_id':
        return 'main_channel'
    if 'link target' in cat:
        return f'https://{SITE}/{n.replace("_link", "").replace("_", "-")}'
    if n.endswith('_email'):
        return 'support@mail.example'
    host = STATIC if re.search(r'icon|logo|flag|picture|image|photo|background', n) else SITE
    return f'https://{host}/{n.replace("_", "-")}{ph}'


MONTHS = ['January', 'February', 'March', 'April', 'May', 'June', 'July', 'August', 'September', 'October',
          'November', 'December']
ARRAYS = {
    'months': MONTHS,
    'months_match_day': MONTHS,
    'rat_racing_bonus_tournament_type_array': ['Day', 'Week', 'Month'],
    'in_storage_description': ['Money is kept safe', 'Take it out at any time'],
    'quality_rus': ['0|Auto', '1|Low', '2|Medium', '3|High'],
    'quality_eng': ['0|Auto', '1|Low', '2|Medium', '3|High'],
    'quality_num': ['0|Auto', '1|360p', '2|480p', '3|720p'],
}
COLORS = {}
DIMENS = {'bottom_navigation_height': '56dp', 'toolbar_logo_width': '96dp', 'uma_seek_bar_touch_area': '24dp'}

# -------------------------------------------------------------------- styles, attrs
_BS = 'ThemeOverlay.MaterialComponents.BottomSheetDialog'
STYLES = f'''    <style name="AppTheme" parent="Theme.MaterialComponents.Light.NoActionBar" />
    <style name="CustomBottomSheetDialogTheme" parent="{_BS}" />
    <style name="SurveyDialogTheme" parent="{_BS}" />
    <style name="TransparentBottomSheetDialog" parent="{_BS}" />
    <style name="PlayerSdkBottomSheetDialog" parent="{_BS}" />
    <style name="TransparentDialogStyle" parent="ThemeOverlay.MaterialComponents.Dialog.Alert" />
    <style name="CustomDatePickerDialogTheme" parent="ThemeOverlay.MaterialComponents.Dialog" />
    <style name="PortraitDialogBlackStyle" parent="Theme.MaterialComponents.NoActionBar" />
''' + ''.join(f'    <style name="{s}" />\n' for s in (
    'AppTheme_EventDetailed_Extended_Score_CurSet', 'AppTheme_EventDetailed_Extended_Score_OldSet',
    'AppTheme_EventDetailed_Extended_Score_OldSet_Winner', 'AppTheme_EventDetailed_Tennis_Score_CurSet',
    'AppTheme_EventDetailed_Tennis_Score_CurSet_Black', 'AppTheme_EventDetailed_Tennis_Score_OldSet',
    'AppTheme_EventDetailed_Tennis_Score_OldSet_Black', 'AppTheme_EventDetailed_Tennis_Score_OldSet_Black_Winner',
    'AppTheme_EventDetailed_Tennis_Score_OldSet_Winner', 'AppTheme_Line_Param_EventDetailed',
    'Headline_Bold_SFProDisplay', 'Headline_Medium_SFProDisplay', 'SubHeadline_Medium_SFProDisplay',
    'Title_1_Bold_SFProDisplay'))

# Styleables read by index: attribute names chosen so that definition order = sorted order = index.
ATTRS = '''    <declare-styleable name="ButtonWithAnimationView">
        <attr name="text" format="string" />
        <attr name="textFontFamily" format="reference" />
        <attr name="textColor" format="color" />
        <attr name="textSize" format="dimension" />
        <attr name="textMarginBottom" format="dimension" />
        <attr name="android:enabled" />
    </declare-styleable>
    <declare-styleable name="RegPhoneTextInputLayout">
        <attr name="reg_phone_hint" format="string" />
        <attr name="reg_phone_digits" format="string" />
        <attr name="reg_hint_font_family" format="reference" />
        <attr name="reg_text_font_family" format="reference" />
    </declare-styleable>
    <declare-styleable name="RegTextInputLayout">
        <attr name="reg_text_0_input_type" format="integer" />
        <attr name="reg_text_1_digits" format="string" />
        <attr name="reg_text_2_error_color" format="color" />
        <attr name="reg_text_3_hint_font" format="reference" />
        <attr name="reg_text_4_value_font" format="reference" />
        <attr name="reg_text_5_hint" format="string" />
    </declare-styleable>
    <declare-styleable name="BaseKeyboardView">
        <attr name="keyboard_vibration" format="boolean" />
    </declare-styleable>
    <declare-styleable name="PinCodeKeyboardView">
        <attr name="pin_forgot_visible" format="boolean" />
    </declare-styleable>
    <declare-styleable name="ButtonDownloadApp">
        <attr name="download_app_white" format="boolean" />
    </declare-styleable>
    <declare-styleable name="BattlePassTaskProgressBar">
        <attr name="bp_task_0_progress_bar_drawable" format="reference" />
        <attr name="bp_task_1_progress_view_drawable" format="reference" />
    </declare-styleable>
    <declare-styleable name="InfiniteImageViewContainer">
        <attr name="infinite_0_drawable" format="reference" />
        <attr name="infinite_1_scale_type" format="integer" />
    </declare-styleable>
    <declare-styleable name="PlayerControls">
        <attr name="mode">
            <enum name="compact" value="0" />
            <enum name="full" value="1" />
        </attr>
    </declare-styleable>
'''

# -------------------------------------------------------------------- anim
_VA = {'alpha_fade_in': '<alpha android:duration="300" android:fromAlpha="0" android:toAlpha="1" />',
       'alpha_fade_out': '<alpha android:duration="300" android:fromAlpha="1" android:toAlpha="0" />',
       'slide_in_left': '<translate android:duration="300" android:fromXDelta="-100%" android:toXDelta="0" />',
       'slide_in_right': '<translate android:duration="300" android:fromXDelta="100%" android:toXDelta="0" />',
       'slide_out_left': '<translate android:duration="300" android:fromXDelta="0" android:toXDelta="-100%" />',
       'pull_in_left': '<translate android:duration="300" android:fromXDelta="-100%" android:toXDelta="0" />',
       'pull_in_right': '<translate android:duration="300" android:fromXDelta="100%" android:toXDelta="0" />',
       'push_out_left': '<translate android:duration="300" android:fromXDelta="0" android:toXDelta="-100%" />',
       'push_out_right': '<translate android:duration="300" android:fromXDelta="0" android:toXDelta="100%" />',
       'falling_down_animation': '<translate android:duration="300" android:fromYDelta="-100%" android:toYDelta="0" />',
       'falling_up_animation': '<translate android:duration="300" android:fromYDelta="0" android:toYDelta="-100%" />',
       'front_animatior': '<objectAnimator android:duration="300" android:propertyName="rotationY" android:valueFrom="0" android:valueTo="180" android:valueType="floatType" />',
       'back_animatior': '<objectAnimator android:duration="300" android:propertyName="rotationY" android:valueFrom="-180" android:valueTo="0" android:valueType="floatType" />'}
ANIMS = {k: v + '\n' for k, v in _VA.items()}

FILE_PATHS = '''<paths xmlns:android="http://schemas.android.com/apk/res/android">
    <external-files-path name="downloads" path="Download/" />
    <external-files-path name="pictures" path="Pictures/" />
    <external-files-path name="movies" path="Movies/" />
    <external-path name="external_pictures" path="Pictures/" />
    <cache-path name="cache" path="." />
</paths>
'''

# plainest JSON the parsing code accepts (Gson into nullable fields / lists)
ASSET_JSON = {
    'cache/settings.json': '{"isFromCache":true}',
    'cache/marketbook.json': '[]',
    'cache/marketbook_cyber.json': '[]',
    'payment_methods.json': '[]',
}

# the favourite team's payment sheet (ProductPaymentController.show: BottomSheetBehavior.from) and the check mark of
# the team-rating row, whose background RatingMyTeamDelegate tints
BEHAVIOR[('favourite_team_fragment', 'viewStubProductPayment')] = _BSB
BACKGROUND[('item_my_team', 'ivChecked')] = '@drawable/placeholder_outline'
# the express of the day's list of events takes its layout manager from the layout (ExpressOfDayFragment sets none)
LAYOUT_ATTRS[('fragment_express_of_day', 'rvItems')] = ['app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"']
# the tournaments' avatar sheet lays its avatars out in a grid from the layout (TournamentChooseAvatarBottomSheet sets none)
LAYOUT_ATTRS[('tournament_choose_avatar_bottom_sheet', 'rvAvatars')] = ['app:layoutManager="androidx.recyclerview.widget.GridLayoutManager"',
                                                                       'app:spanCount="3"']
# more lists whose code sets no layout manager: the coupon's express and system bets (CouponExpressFragment reads a
# LinearLayoutManager), the bonus club's history (its InfiniteScrollListener pages only with one) and the express of the
# day's events-count dropdown; across: the payment methods (as the old ProfilePaymentFragment set them), the bet race's
# day/week/month tabs (RatRacingTournamentTabDelegate sizes them to the width) and the onboarding's page dots
for _l, _v in (('fragment_coupon_express', 'rvItems'), ('fragment_coupon_system', 'rvItems'),
               ('fragment_bonus_club_history', 'rvItems'), ('layout_express_of_day_events_count', 'rvEventsCount')):
    LAYOUT_ATTRS[(_l, _v)] = ['app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"']
for _l, _v in (('fragment_profile_payment', 'rvPaymentMethods'), ('fragment_rat_racing', 'rvStatisticsTabs'),
               ('view_on_boarding', 'rvProgress')):
    LAYOUT_ATTRS[(_l, _v)] = ['app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"', 'android:orientation="horizontal"']
# more sheets that BottomSheetBehavior.from reads: the battle pass's tasks, task and sign-in sheets (BattlePassBottomSheetTasks,
# BattlePassTaskDetailedBottomSheet, BattlePassRegistrationBottomSheet; a stub's inflated view takes its params), the
# change-number sheet of the "account already exists" screen (CupisChangeNumberBottomSheetHelper) and the game page's
# payment widget (CupisWidgetBottomSheet)
for _l in ('fragment_battle_pass_main', 'fragment_loot_box'):
    for _v in ('incBottomSheetTasks', 'viewStubBottomSheetTaskDetailed', 'viewStubRegistrationBottomSheet'):
        BEHAVIOR[(_l, _v)] = _BSB
BEHAVIOR[('fragment_account_already_exist', 'incChangeNumberBottomSheet')] = _BSB
BEHAVIOR[('fragment_sport_games', 'viewStubCupisWidget')] = _BSB
# the VIP club's own vgContent (its mainView) holds the current level's view, whose binding has a vgContent of its own
PARENT['fragment_vip_bonus_club2'] = {'curLevelView': '@vgContent'}
# the bet race table's podium bar, which RatRacingScoreItemDelegate tints
BACKGROUND[('item_rat_racing_score', 'vLeftView')] = '@drawable/placeholder_outline'
# the bet race progress's eye, whose drawable RatRacingPlayerProgressFragment tints
LAYOUT_ATTRS[('fragment_rat_racing_player_progress', 'ivEye')] = ['android:src="@drawable/ic_eye_no_active"']

# the events' details: the header pager stands in a LinearLayout (updateHeightVpHeader gives it LinearLayout params),
# and the header's page indicator is a horizontal list (its icons switch the header's pages)
PARENT['fragment_event_live_detail'] = {**PARENT.get('fragment_event_live_detail', {}), 'vpHeader': 'android.widget.LinearLayout'}
PARENT['fragment_prematch_event_detailed'] = {**PARENT.get('fragment_prematch_event_detailed', {}), 'vpHeader': 'android.widget.LinearLayout'}
for _l in ('content_live_event_detailed_bottom', 'content_prematch_event_detailed_bottom'):
    LAYOUT_ATTRS[(_l, 'rvPageIndicator')] = ['app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"',
                                             'android:orientation="horizontal"']
# the live video's header pager, as the details' (VideoCustomFilteredEventsFragment.processOnPageScrolled gives it
# LinearLayout params)
PARENT['fragment_video_custom_filtered_events'] = {**PARENT.get('fragment_video_custom_filtered_events', {}), 'vpHeader': 'android.widget.LinearLayout'}
# the outright's icon fills its frame (SpecialEventsFragment.setupSportTitle gives it FrameLayout params); the call
# order's chips keep their moves in FrameLayout margins (OrderingCallAnimationFragment.startTranslationAnimation)
PARENT['fragment_special_events'] = {**PARENT.get('fragment_special_events', {}), 'ivLogo': '@ivLogoBackground'}
PARENT['fragment_ordering_call_animation'] = {**PARENT.get('fragment_ordering_call_animation', {}),
                                              **{v: 'android.widget.FrameLayout' for v in ('ivSmallLeft', 'ivSmallRightDown', 'ivSmallRightUp')}}
# weighted rows: the VIP club's bonus line (VipBonusClubHistoryView.setWeight reads LinearLayout params) and the
# tournament rating's header (TournamentRatingFragment.setupHeaderFor*Tournament weighs its titles in vHeader)
PARENT['vip_bonus_club_bonus_history_view'] = {**PARENT.get('vip_bonus_club_bonus_history_view', {}),
                                               **{v: '@lineProgressAll' for v in ('lineProgressVip', 'lineProgressTournament',
                                                                                 'lineProgressBonusClub')}}
PARENT['fragment_tournament_rating'] = {**PARENT.get('fragment_tournament_rating', {}),
                                        **{v: '@vHeader' for v in ('tvPlayerHeader', 'tvAmountHeader', 'tvPrizeHeader')}}
# the chat's image messages: FileMessageDelegate.setViewSize gives the image FrameLayout or LinearLayout params
for _l in ('item_message_sent', 'item_message_received'):
    PARENT[_l] = {**PARENT.get(_l, {}), 'ivAttachedImage': 'android.widget.FrameLayout'}
# the prematch details' collapsing toolbar stands in the app bar, as the live one's does (collapsingToolbarFlagsChange
# and setupStateScreen give it AppBarLayout params)
PARENT['fragment_prematch_event_detailed'] = {**PARENT['fragment_prematch_event_detailed'], 'collapsing_toolbar': '@appBar'}
# the onboarding pager's pages (OnBoardingAdapter, ViewPager2 of the identification wait screen): ViewPager2 takes
# only pages that fill it
for _l in ('item_on_boarding', 'item_favourite_team_on_boarding', 'item_favorites_first_onboarding',
           'item_favorites_second_onboarding'):
    LAYOUT_ATTRS[(_l, '')] = ['android:layout_height="match_parent"']
# the battle pass drum roll's reward types: each row's blur, whose background BattlePassTypeOfRewardDelegate tints
BACKGROUND[('item_battle_pass_type_of_reward', 'vBlur')] = '@drawable/placeholder_outline'
# the battle pass drum's take and confirm buttons: the reveal's end (startAnimationEnd) enables them
for _v in ('btnConfirm', 'btnGetItem'):
    LAYOUT_ATTRS[('fragment_drum_roll_battle_pass', _v)] = ['android:enabled="false"']
# the battle pass drum's trade-link warning starts gone: only showConditionalIfNeed shows it (a skin reward without a
# trade link), and the reveal's end (startAnimationEnd) reads it to report the link's error
LAYOUT_ATTRS[('fragment_drum_roll_battle_pass', 'vgConditional')] = ['android:visibility="gone"']
# the video bet panel's back button starts gone, as unselectedItems leaves it: changeConfirmState reads it (shown = a sum
# chosen), and a panel that loads with its line already in the coupon skips showAllLine's hide
LAYOUT_ATTRS[('video_line_bet_view', 'btnBack')] = ['android:visibility="gone"']
# containers the code shows and hides to show and hide what they hold (the take buttons among it): they hold it; those
# the code only ever shows (a reveal) start gone. A ConstraintLayout Group names the container it hides.
PARENT['reload_bonus_view'] = {'tvBonusValue': '@llReloadBonusWithBonus', 'vgBonusBtn': '@llReloadBonusWithBonus',
                               'tvBonusAvailable': '@llReloadBonusWithBonus', 'tvBonusBtn': '@vgBonusBtn', 'pbLoad': '@vgBonusBtn',
                               'tvBonusText': '@llReloadBonusWithoutBonus'}
LAYOUT_ATTRS[('item_bonus_club_enable', 'vReloadBonus')] = ['android:visibility="gone"']
PARENT['current_vip_bonus_club_level'] = {
    **{v: '@vgLevelReward' for v in ('ivLevelRewardBackground', 'tvLevelReward', 'tvLevelRewardValue', 'tvTakeLevelRewardBtn')},
    **{v: '@vgDailyReward' for v in ('ivDailyRewardBackground', 'tvBonus', 'ivBonusCoin', 'vgBonusDays', 'tvTakeTheNextOne',
                                     'tvTakeDailyRewardBtn')},
    'vgLevelReward': '@vgBonuses', 'vgDailyReward': '@vgBonuses'}
for _l in ('fragment_cash_back', 'fragment_cash_back_up'):
    PARENT[_l] = {'tvIdentify': '@vgIdentify'}
for _l in ('fragment_rat_racing', 'fragment_promotion_details', 'battle_pass_player_level_top_view'):
    PARENT[_l] = {'tvAuth': '@vgAuth', 'tvRegistration': '@vgAuth'}
PARENT['item_battle_pass_completed_level'] = {'btnOpenLootbox': '@vgOpenLootBox'}
LAYOUT_ATTRS[('item_lood_lootbox', 'groupProgress')] = ['app:constraint_referenced_ids="pbProgress,tvCurrentValue,tvProgressLabel,vProgress"']
PARENT['fragment_custom_tournament'] = {'tvAuthBottomSheet': '@vgBottom', 'tvRegistrationBottomSheet': '@vgBottom'}
PARENT['fragment_tournametns_main'] = {'tvAuth': '@vgAuth', 'tvRegistration': '@vgAuth',
                                       'tvAuthBottomSheet': '@vgBottom', 'tvRegistrationBottomSheet': '@vgBottom'}
PARENT['item_tournament'] = {'tvTakeReward': '@vgTakeReward', 'pbLoad': '@vgTakeReward'}
PARENT['activity_enter_favourite_team'] = {'vgTeamNameField': '@vgTeamName', 'btnVisibilityTeamName': '@vgTeamName', 'icTeamName': '@vgTeamName'}
PARENT['auth_fragment'] = {**{v: '@vgPhone' for v in ('vgPhoneNumberField', 'ivPhone', 'ivClearPhone')},
                           **{v: '@vgLogin' for v in ('vgLoginField', 'ivLogin', 'ivClearLogin')},
                           **{v: '@vgEmail' for v in ('vgEmailField', 'ivEmail', 'ivClearEmail')}}
PARENT['fragment_registration_fast_step_one'] = {'tvHavePromoCode': '@vgHavePromoCode',
                                                 **{v: '@vgPromoCode' for v in ('vgPromoCodeField', 'icPromo', 'ivClearPromoCode')},
                                                 **{v: '@vgSmsCode' for v in ('vgSmsCodeField', 'ivSmsCode', 'btnResendSms')}}
LAYOUT_ATTRS[('fragment_registration_fast_step_one', 'vgPromoCode')] = ['android:visibility="gone"']
PARENT['fragment_registration_input_passport'] = {v: '@vgPassport' for v in (
    'vgPassportId', 'tilPassportId', 'etPassportId', 'vgPassportIssuedDate', 'divPassportIssueDate', 'vgPassportIssuedDateFilled',
    'tvPassportIssuedDate', 'tvPassportIssuedDateHint', 'vgDivisionCode', 'tilDivisionCode', 'etDivisionCode', 'vgPassportIssuedBy',
    'tilPassportIssuedBy', 'etPassportIssuedBy', 'vgBirthPlace', 'tilBirthPlace', 'etBirthPlace', 'vgResidencePlace',
    'tilResidencePlace', 'etResidencePlace')}
PARENT['fragment_identification_input_snils'] = {'ivCloseSuccessPopup': '@vgSuccessPopup', 'tvCloseSuccessPopup': '@vgSuccessPopup'}
LAYOUT_ATTRS[('fragment_identification_input_snils', 'vgSuccessPopup')] = ['android:visibility="gone"']
for _l in ('fragment_input_snils', 'fragment_identification_selfie'):
    PARENT[_l] = {v: '@vgExample' for v in ('ivExampleClose', 'tvExampleOk', 'cvExamplePhoto', 'tvExampleTitle', 'tvExampleSubTitle')}
    LAYOUT_ATTRS[(_l, 'vgExample')] = ['android:visibility="gone"']
PARENT['fragment_ordering_call'] = {'btnOrderCall': '@vgOrderCall'}
PARENT['fragment_pin_code_input'] = {'ivBack': '@vgBack'}
PARENT['layout_coupon_express_make_bet'] = {'btnFreeBet': '@vgFreeBet'}
PARENT['make_bet_success_panel'] = {'switchSubscribeOnCourse': '@vgSubscribeOnCourse'}
PARENT['make_ordinar_panel'] = {'tvMakeBet': '@vgMakeBet', 'ivSubscribe': '@vgSubscribe', 'switchSubscribeOnBet': '@vgSubscribe',
                                'switchSubscribeOnCourse': '@vgSubscribeOnCourse'}
LAYOUT_ATTRS[('make_ordinar_panel', 'groupSubscribe')] = ['app:constraint_referenced_ids="vgSubscribe"']
# the main window's views the code shows on demand start gone: it only shows them, or hides them after a show (the
# rolled-up coupon's hide returns before a first show; the two sheets are shown before they expand and hidden by the
# behaviour their show sets up; the filter overlay is made INVISIBLE "so it takes part in layout")
for _v in ('incRolledUpPopupCoupon', 'incMakeBetPanel', 'incMakeBetSuccessPanel', 'incCoupon', 'incBottomSheetApplyKoefChanges',
           'vgToastContainer', 'vBottomSheetApplyKoefOverlay', 'vBottomSheetOverlay', 'vCouponOverlay', 'vNavFilterOverlay', 'vOverlay',
           'vOverlayMakeBetPanel', 'vOverlaySuccessBetPanel'):
    LAYOUT_ATTRS[('activity_main', _v)] = ['android:visibility="gone"']
# the main screen's time filter and its two overlays start gone: its button opens the panel unless it is shown, and only its
# open shows them (TimeFilterController.onFilterClick, openEventsFilter)
for _v in ('vgTimeFilter', 'vFilterOverlay', 'vToolbarFilterOverlay'):
    LAYOUT_ATTRS[('fragment_main', _v)] = ['android:visibility="gone"']
# the rolled-up coupon's root background holds its content, so that its stroke can take the odds' height
PARENT['rolled_up_popup_coupon'] = {v: '@vgRootBg' for v in ('ivKoefArrow', 'llKoefContainer', 'quantityInCoupon', 'tvEvent', 'tvKoef',
                                                             'vFloatingView')}
PARENT['fragment_web_view_event_detailed'] = {'ivArrow': '@vgArrow'}
# the UFC details' video container, which WebViewEventDetailedFragment.setVideoFragment gives LinearLayout params
PARENT['fragment_web_view_event_detailed'] = {**PARENT['fragment_web_view_event_detailed'], 'fragment_container': 'android.widget.LinearLayout'}
PARENT['fragment_x5'] = {'vgTabMain': '@vgTabs', 'vgTabStatistic': '@vgTabs'}
# X5's make-bet bar starts INVISIBLE, as hideMakeBetGroup leaves it (X5Presenter starts MAKE_BET_STATE_HIDDEN): the
# collapse slides it in unless it is shown, the expand only if it is INVISIBLE. The clear button starts gone:
# updateClearSelectedVisibility returns before setting it while a placed bet (betId > -1) is viewed
LAYOUT_ATTRS[('fragment_x5', 'vgMakeBet')] = ['android:visibility="invisible"']
LAYOUT_ATTRS[('fragment_x5', 'ivClearSelected')] = ['android:visibility="gone"']
# the details' tab strip, whose background the cyber style tints (setupCyberSportStyleIfNeed, prematch and live), and the
# play-off bracket cell's players, whose backgrounds BracketsCellDelegate tints
for _l in ('fragment_prematch_event_detailed', 'fragment_event_live_detail'):
    BACKGROUND[(_l, 'rvTabs')] = '@drawable/placeholder_outline'
for _v in ('vgPlayer1', 'vgPlayer2'):
    BACKGROUND[('item_cell_brackets', _v)] = '@drawable/placeholder_outline'
# the big match-day card's vgRoot holds its empty-line view, whose own layout's root is a LinearLayout vgRoot: the
# binding's lookup (child by child) finds the card's FrameLayout first
PARENT['item_match_day_extended'] = {'vEmptyLine': '@vgRoot'}
# the battle pass tournament's vgContent holds its header view, whose binding has a vgContent of its own
PARENT['fragment_battle_pass_tournament'] = {'headerView': '@vgContent'}
# the Area 51 tournament's podium bar, which BattlePassTournamentTopPlayerDelegate tints
BACKGROUND[('item_battle_pass_top_player', 'vLeftView')] = '@drawable/placeholder_outline'
# the sign-in screen's e-mail feedback panel starts gone: only the .com account's refusal shows it
# (showAndSetupEmailFeedBack), and back (onBackClick) reads it to hide it and stay on the screen
LAYOUT_ATTRS[('auth_fragment', 'vgEmailFeedBack')] = ['android:visibility="gone"']
# the VIP club FAQ's answers start closed, their arrow down: a question's tap (VipBonusClubFaqExpandClickListener) reads
# the answer to open or close it and sets the arrow to match
LAYOUT_ATTRS[('vip_bonus_club_faq_view_item', 'tvAnswer')] = ['android:visibility="gone"']
LAYOUT_ATTRS[('vip_bonus_club_faq_view_item', 'ivMore')] = ['android:src="@drawable/ic_vip_bc_faq_arrow_down"']
# the onboarding hints inflated from ViewStubs start gone, as their helpers leave them when they close: a helper sets
# its hint up (position, overlay, click) and shows it only while the hint's root is not VISIBLE (TargetOnBoardingHelper
# .paintOnBoarding, RatRacingAchievementHelper.start, SliderOnboardingHelper.start and startForBoost)
for _l in ('layout_subscribe_on_match_event_detailed_onboarding', 'layout_xg_event_detailed_onboarding',
           'layout_bayes_statistic_onboarding', 'layout_turbo_stream_onboarding', 'layout_subscribe_on_match_on_bet_onboarding',
           'layout_subscribe_on_match_go_fav_onboarding', 'layout_subscribe_on_match_add_fav_onboarding',
           'layout_achievement_onboarding', 'slider_onboarding'):
    LAYOUT_ATTRS[(_l, '')] = ['android:visibility="gone"']

# views placed on a 360 x 740 dp phone, in one block per group of screens; _add gives a view further attributes of its own
def _add(layout, vid, *attrs):
    LAYOUT_ATTRS[(layout, vid)] = LAYOUT_ATTRS.get((layout, vid), []) + list(attrs)


# The Profile tab and My bets: -----------------------------------------------------------------------------------------
_H, _W = 'android:layout_height', 'android:layout_width'
_CS, _CE, _CT, _CB = ('app:layout_constraintStart_toStartOf="parent"', 'app:layout_constraintEnd_toEndOf="parent"',
                      'app:layout_constraintTop_toTopOf="parent"', 'app:layout_constraintBottom_toBottomOf="parent"')


# MenuProfileFragment: the status bar's place (bindStatusBar sizes it), the toolbar (onResumeAction binds incToolbar), the
# header (vgHeader, which needShowIdentificationBanner hides for the identification banner), the banner, then the menu
# list. The header holds the one header include that MenuProfileHelper.updateViewForState shows for the user's state.
# The promo-code panel and its overlay start gone: PromoCodeController.open shows both, hide() hides them.
COLUMN['fragment_menu_profile'] = ['statusBar', 'incToolbar', 'vgHeader', 'registrationBanner', '*rvItems']
PARENT['fragment_menu_profile'] = {v: '@vgHeader' for v in ('incAuth', 'incDidntAuth', 'incFillFio', 'incNeedIdentify',
                                                           'incRequestDocs', 'incSelfieNew', 'vgOrderCall',
                                                           'incFreebetForDepositBanner')}
for _v in ('statusBar', 'vgHeader', 'registrationBanner'):
    _add('fragment_menu_profile', _v, f'{_W}="match_parent"')
_add('fragment_menu_profile', 'vgHeader', 'android:paddingStart="16dp"', 'android:paddingEnd="16dp"', 'android:minHeight="48dp"')
_add('fragment_menu_profile', 'vOverlay', 'android:visibility="gone"', f'{_W}="match_parent"', f'{_H}="match_parent"',
     'android:background="#80000000"')
_add('fragment_menu_profile', 'incPromocodePanel', 'android:visibility="gone"', 'android:layout_gravity="bottom"')
_add('controller_right_menu_header_auth', 'tvShortName', _CS, _CT, _CB, 'android:textSize="18sp"', 'android:textColor="#212121"')
# the profile menu's rows: icon, text and the row's badge or balance in one line, each row a 48dp+ tap target. The rows
# whose delegate sets no text (their comment: "the row's icon and text come from its layout") get their word here.
_ROW_END = {'item_right_menu': [], 'item_menu_support': ['ivChatCount'], 'item_menu_loyalty': ['ivBonusAvailable'],
            'item_menu_promotion': ['ivIndicationBadge'], 'item_menu_vip_club': ['ivIndicationBadge'],
            'item_menu_cash_back': ['ivDot'], 'item_menu_cash_back_up': [], 'item_right_menu_logout': [],
            'item_right_menu_free_bet_every_day': ['ivFreeBetAvailable'], 'item_menu_x5_history': [],
            'item_right_menu_cash_in_with_balance': []}
_ROW_TEXT = {'item_menu_support': '@string/right_menu_items_help', 'item_menu_promotion': 'Promotions',
             'item_menu_vip_club': 'VIP club', 'item_menu_cash_back_up': 'Cashback up', 'item_right_menu_logout': 'Log out',
             'item_right_menu_free_bet_every_day': 'Daily free bet', 'item_menu_x5_history': 'X50 history'}
for _l, _ends in _ROW_END.items():
    _add(_l, '', 'android:minHeight="52dp"', 'android:paddingStart="16dp"', 'android:paddingEnd="16dp"')
    _add(_l, 'ivIcon', _CS, _CT, _CB)
    _after = 'app:layout_constraintEnd_toStartOf="@id/%s"' % _ends[0] if _ends else _CE
    _add(_l, 'tvText', 'app:layout_constraintStart_toEndOf="@id/ivIcon"', _CT, _CB, 'android:layout_marginStart="16dp"',
         'android:layout_marginEnd="8dp"', 'app:layout_constraintHorizontal_bias="0"',
         *([f'{_W}="0dp"', _after] if _l != 'item_right_menu_cash_in_with_balance' else []),
         *([f'android:text="{_ROW_TEXT[_l]}"'] if _l in _ROW_TEXT else []))
    for _v in _ends:
        _add(_l, _v, _CE, _CT, _CB)
_add('item_right_menu_cash_in_with_balance', 'tvBalanceValue', f'{_W}="0dp"', 'app:layout_constraintStart_toEndOf="@id/tvText"',
     _CE, _CT, _CB, 'android:layout_marginStart="8dp"', 'android:gravity="end"', 'android:textColor="#212121"')

# MyPariFragment: the status bar's place, its toolbar (incToolbar), the two page tabs in a row (llTabs holds vgInGame and
# vgHistory, each holding its title, as internalSelectTab colours them), then the pager. The cash-out sheet's overlay starts
# gone (SoldOutBottomController.setupScreenByState shows it, the sheet's hide hides it) and lies over the pages, under the
# sheet; the sheet waits with no peek till the controller expands it (initBottomSheet: STATE_EXPANDED).
COLUMN['fragment_my_pari'] = ['statusBar', 'incToolbar', 'llTabs', '*vpFragment']
ORDER['fragment_my_pari'] = ['statusBar', 'incToolbar', 'llTabs', 'vpFragment', 'clSoldOutOverlay', 'incSoldOut']
PARENT['fragment_my_pari'] = {'vgInGame': '@llTabs', 'vgHistory': '@llTabs', 'tvInGame': '@vgInGame', 'tvHistory': '@vgHistory'}
_add('fragment_my_pari', 'statusBar', f'{_W}="match_parent"')
_add('fragment_my_pari', 'llTabs', f'{_W}="match_parent"', 'android:orientation="horizontal"')
for _v in ('vgInGame', 'vgHistory'):
    _add('fragment_my_pari', _v, f'{_W}="0dp"', 'android:layout_weight="1"', 'android:minHeight="48dp"')
for _v in ('tvInGame', 'tvHistory'):
    _add('fragment_my_pari', _v, 'android:layout_gravity="center"')
_add('fragment_my_pari', 'clSoldOutOverlay', 'android:visibility="gone"', 'android:background="#66000000"')
_add('fragment_my_pari', 'incSoldOut', 'app:behavior_peekHeight="0dp"', 'app:behavior_hideable="true"')
# the in-game page: its list, then the tutorial hint (arrows, text, Continue) under it. The hint is an overlay that nothing
# in BetInGameFragment shows or wires (as activity_main's vgTutor, it waits gone): it leaves the list the page's height
COLUMN['fragment_bets_in_game'] = ['*rvItems', 'vgTutor']
PARENT['fragment_bets_in_game'] = {v: '@vgTutor' for v in ('ivBaselineArrowUp', 'tvTutorText', 'ivBaselineArrowDown', 'btnContinue')}
_add('fragment_bets_in_game', 'vgTutor', f'{_W}="match_parent"', 'android:minHeight="48dp"', 'android:visibility="gone"')
_add('fragment_bets_in_game', 'ivBaselineArrowUp', 'android:layout_gravity="start|center_vertical"', 'android:layout_marginStart="8dp"')
_add('fragment_bets_in_game', 'ivBaselineArrowDown', 'android:layout_gravity="start|center_vertical"', 'android:layout_marginStart="36dp"')
_add('fragment_bets_in_game', 'tvTutorText', 'android:layout_gravity="center_vertical"', 'android:layout_marginStart="68dp"',
     'android:layout_marginEnd="96dp"')
_add('fragment_bets_in_game', 'btnContinue', 'android:layout_gravity="end|center_vertical"', 'android:padding="12dp"')
# the history page: its own status bar and toolbar (back, calendar, expand; bindStatusBar hides both inside My bets and
# gives the list a 16dp top margin), then the list
COLUMN['fragment_bets_history'] = ['statusBar', 'relLayoutHistoryToolbar', '*rvItems']
PARENT['fragment_bets_history'] = {v: '@relLayoutHistoryToolbar' for v in ('ivBack', 'ivCalendar', 'ivExpandedMenu')}
for _v in ('statusBar', 'relLayoutHistoryToolbar'):
    _add('fragment_bets_history', _v, f'{_W}="match_parent"')
_add('fragment_bets_history', 'relLayoutHistoryToolbar', 'android:minHeight="56dp"')
_add('fragment_bets_history', 'ivBack', 'android:layout_alignParentStart="true"', 'android:layout_centerVertical="true"', 'android:layout_margin="12dp"')
_add('fragment_bets_history', 'ivExpandedMenu', 'android:layout_alignParentEnd="true"', 'android:layout_centerVertical="true"', 'android:layout_margin="12dp"')
_add('fragment_bets_history', 'ivCalendar', 'android:layout_toStartOf="@id/ivExpandedMenu"', 'android:layout_centerVertical="true"', 'android:layout_margin="12dp"')
_add('fragment_bets_history', 'rvItems', f'{_H}="0dp"')


def _corners(layout, ids):   # the card's corner pieces, which the delegates show and hide: small, in the card's corners (over its padding)
    for _v in ids:
        g = ('top' if 'Top' in _v else 'bottom') + '|' + ('start' if 'Left' in _v else 'end')
        _add(layout, _v, f'{_W}="8dp"', f'{_H}="8dp"', 'android:minWidth="0dp"', 'android:minHeight="0dp"',
             f'android:layout_gravity="{g}"', 'android:layout_margin%s="-8dp"' % ('Top' if 'Top' in _v else 'Bottom'),
             'android:layout_margin%s="-16dp"' % ('Start' if 'Left' in _v else 'End'))


# the bets' rows: the bet's head (number, type, date, odds...) one under the other
_add('item_bet_in_game', '', 'android:paddingStart="16dp"', 'android:paddingEnd="16dp"', 'android:paddingTop="8dp"', 'android:paddingBottom="8dp"')
COLUMN['item_bet_history'] = ['tvBetId', 'tvBetType', 'tvDate', 'tvBetTotalKoef', 'tvBonusPercent', 'tvInControl']
_add('item_bet_history', '', 'android:paddingStart="16dp"', 'android:paddingEnd="16dp"', 'android:paddingTop="8dp"', 'android:paddingBottom="8dp"')
for _v in COLUMN['item_bet_history']:
    _add('item_bet_history', _v, 'android:layout_marginEnd="32dp"')
_add('item_bet_history', 'ivArrow', 'android:layout_gravity="end|center_vertical"')
# a bet's event: championship over the teams and score, over the outcome and odds (LineInGameDelegate, BetLineHistoryDelegate)
_L = 'item_bet_in_game_line'
_add(_L, '', 'android:paddingStart="16dp"', 'android:paddingEnd="16dp"', 'android:paddingBottom="8dp"')
_add(_L, 'divView', f'{_W}="0dp"', f'{_H}="1dp"', _CS, _CE, _CT, 'android:background="#DDDDDD"')
_add(_L, 'ivSportIcon', _CS, 'app:layout_constraintTop_toTopOf="@id/tvChampionshipTitle"')
_add(_L, 'tvChampionshipTitle', f'{_W}="0dp"', 'app:layout_constraintStart_toEndOf="@id/ivSportIcon"',
     'app:layout_constraintEnd_toStartOf="@id/vgLineInfo"', 'android:layout_marginEnd="8dp"',
     'app:layout_constraintTop_toBottomOf="@id/divView"', 'android:layout_marginTop="8dp"', 'android:layout_marginStart="4dp"')
_add(_L, 'tvTeamTitles', f'{_W}="0dp"', _CS, 'app:layout_constraintEnd_toStartOf="@id/tvClearScore"',
     'app:layout_constraintTop_toBottomOf="@id/tvChampionshipTitle"', 'android:layout_marginEnd="8dp"', 'android:textColor="#212121"')
_add(_L, 'tvClearScore', _CE, 'app:layout_constraintTop_toTopOf="@id/tvTeamTitles"')
_add(_L, 'tvOutcome', _CS, 'app:layout_constraintTop_toBottomOf="@id/tvTeamTitles"')
_add(_L, 'tvOutcomeDescription', f'{_W}="0dp"', 'app:layout_constraintStart_toEndOf="@id/tvOutcome"',
     'app:layout_constraintEnd_toStartOf="@id/ivLiveEvent"', 'app:layout_constraintTop_toTopOf="@id/tvOutcome"',
     'android:layout_marginStart="8dp"', 'android:textColor="#212121"')
_add(_L, 'ivLiveEvent', 'app:layout_constraintEnd_toStartOf="@id/ivBetStatus"', 'app:layout_constraintTop_toTopOf="@id/tvOutcome"')
_add(_L, 'ivBetStatus', 'app:layout_constraintEnd_toStartOf="@id/tvKoef"', 'app:layout_constraintTop_toTopOf="@id/tvOutcome"')
_add(_L, 'tvKoef', _CE, 'app:layout_constraintTop_toTopOf="@id/tvOutcome"', 'android:layout_marginStart="8dp"', 'android:textColor="#212121"')
_add(_L, 'vgLineInfo', _CE, 'app:layout_constraintTop_toBottomOf="@id/divView"', 'android:layout_marginTop="4dp"')
for _v, _h, _vv in (('ivTopCornerLeft', _CS, _CT), ('ivTopCornerRight', _CE, _CT), ('ivBottomCornerLeft', _CS, _CB),
                    ('ivBottomCornerRight', _CE, _CB)):
    _add(_L, _v, f'{_W}="8dp"', f'{_H}="8dp"', 'android:minWidth="0dp"', 'android:minHeight="0dp"', _h, _vv)
_L = 'item_bet_history_line'
COLUMN[_L] = ['ivSportIcon', 'tvChampionshipTitle', 'tvTeamTitles', 'tvClearScore', 'tvOutcome', 'tvOutcomeDescription']
_add(_L, '', 'android:paddingStart="16dp"', 'android:paddingEnd="16dp"', 'android:paddingTop="8dp"', 'android:paddingBottom="8dp"')
for _v in COLUMN[_L][1:]:
    _add(_L, _v, 'android:layout_marginEnd="72dp"')
_add(_L, 'tvKoef', 'android:layout_gravity="end|bottom"', 'android:textColor="#212121"')
_add(_L, 'ivBetStatus', 'android:layout_gravity="end|center_vertical"')
_add(_L, 'ivLiveEvent', 'android:layout_gravity="end|center_vertical"', 'android:layout_marginEnd="28dp"')
_corners(_L, ('ivTopCornerLeft', 'ivTopCornerRight'))
# a bet's sum: the stake (and free-bet mark) in a row, the favourite-team lines, cash-out, then the actions in a row
# (share, subscribe, repeat) - BetSumDelegate; in the history: stake and win in rows, then the rest (HistoryBetSumDelegate)
_L = 'item_bet_in_game_sum'
COLUMN[_L] = ['vgSum', 'vgFavTeamEuro', 'vgFavTeamDeduction', 'vgFavTeamExpectedBonus', 'vFavTeamSeparator', 'btnSoldOut', 'vgActionButtons']
PARENT[_L] = {'tvSumValue': '@vgSum', 'tvFreebetLabel': '@vgSum', 'tvTitleFavTeamEuro': '@vgFavTeamEuro',
              'tvFavTeamDeduction': '@vgFavTeamDeduction', 'tvFavTeamExpectedBonus': '@vgFavTeamExpectedBonus',
              'ivShare': '@vgActionButtons', 'ivSubscribe': '@vgActionButtons', 'vgRepeatCoupon': '@vgActionButtons'}
_add(_L, '', 'android:paddingStart="16dp"', 'android:paddingEnd="16dp"', 'android:paddingTop="8dp"', 'android:paddingBottom="8dp"')
for _v in ('vgSum', 'vgActionButtons'):
    _add(_L, _v, f'{_W}="match_parent"', 'android:orientation="horizontal"', 'android:gravity="center_vertical"')
_add(_L, 'tvSumValue', 'android:textColor="#212121"')
_add(_L, 'tvFreebetLabel', 'android:layout_marginStart="8dp"')
_add(_L, 'vFavTeamSeparator', f'{_W}="match_parent"', f'{_H}="1dp"')
_add(_L, 'btnSoldOut', f'{_W}="match_parent"', 'android:minHeight="48dp"', 'android:gravity="center"', 'android:padding="8dp"',
     'android:background="#E3ECF4"', 'android:textColor="#212121"', 'android:layout_marginTop="8dp"')
for _v in ('ivShare', 'ivSubscribe'):
    _add(_L, _v, 'android:padding="12dp"')
_add(_L, 'vgRepeatCoupon', 'android:layout_marginStart="8dp"')
_corners(_L, ('ivTopCornerLeft', 'ivTopCornerRight', 'ivTopCornerLeftWithDiv', 'ivTopCornerRightWithDiv',
              'ivBottomCornerLeftWithDiv', 'ivBottomCornerRightWithDiv'))
_L = 'item_history_bet_sum'
COLUMN[_L] = ['vgSumAndWinSum', 'tvFreebetLabel', 'tvSoldout', 'tvWiningSector', 'vgFavTeamEuro', 'vgFavTeamDeduction',
              'vgFavTeamExpectedBonus', 'vFavTeamSeparator']
COLUMN[(_L, 'vgSumAndWinSum')] = ['vgSum', 'vgWinSum']
PARENT[_L] = {'tvSumLabel': '@vgSum', 'tvSumValue': '@vgSum', 'tvReturnedLabel': '@vgWinSum', 'tvReturnedValue': '@vgWinSum',
              'vgSum': '@vgSumAndWinSum', 'vgWinSum': '@vgSumAndWinSum', 'tvTitleFavTeamEuro': '@vgFavTeamEuro',
              'tvFavTeamDeduction': '@vgFavTeamDeduction', 'tvFavTeamExpectedBonus': '@vgFavTeamExpectedBonus'}
_add(_L, '', 'android:paddingStart="16dp"', 'android:paddingEnd="16dp"', 'android:paddingTop="8dp"', 'android:paddingBottom="8dp"')
_add(_L, 'vgSumAndWinSum', f'{_W}="match_parent"', 'android:layout_marginEnd="48dp"')
for _v in ('vgSum', 'vgWinSum'):
    _add(_L, _v, f'{_W}="match_parent"', 'android:orientation="horizontal"')
for _v in ('tvSumValue', 'tvReturnedValue'):
    _add(_L, _v, 'android:layout_marginStart="8dp"', 'android:textColor="#212121"')
_add(_L, 'vFavTeamSeparator', f'{_W}="match_parent"', f'{_H}="1dp"')
_add(_L, 'ivShare', 'android:layout_gravity="end|center_vertical"', 'android:padding="12dp"')
_corners(_L, ('ivTopCornerLeft', 'ivTopCornerRight', 'ivTopCornerLeftWithDiv', 'ivTopCornerRightWithDiv',
              'ivBottomCornerLeftWithDiv', 'ivBottomCornerRightWithDiv'))


# Layouts away from the start: the faults tools/resgen/faults.py lists there - LinearLayouts given the
# orientation their code implies, lists and pagers that filled their screen ahead of others given the height the others
# leave (COLUMN: status bar, toolbar, header, then the list), rows of popups and dialogs placed one under the other
def _side_by_side(l, g, ids, share=True):
    """the views [ids] of [g] side by side, sharing its width"""
    _add(l, g, 'android:orientation="horizontal"', 'android:layout_width="match_parent"')
    ORDER[(l, g)] = list(ids)
    if share:
        for v in ids:
            _add(l, v, 'android:layout_width="0dp"', 'android:layout_weight="1"')


_MATCH_W = 'android:layout_width="match_parent"'
# rows: the sign-in and sign-up buttons of the battle pass, rat racing, promotion and tournaments screens' guest panel;
# X5's two tabs (main, statistics); the tournament rating's column heads (player, amount, prize); the VIP club's bonus
# history line, whose three parts VipBonusClubHistoryView.setWeight sizes by weight
for _l in ('battle_pass_player_level_top_view', 'fragment_promotion_details', 'fragment_rat_racing', 'fragment_tournametns_main'):
    _side_by_side(_l, 'vgAuth', ['tvAuth', 'tvRegistration'])
_side_by_side('fragment_x5', 'vgTabs', ['vgTabMain', 'vgTabStatistic'])
_side_by_side('fragment_tournament_rating', 'vHeader', ['tvPlayerHeader', 'tvAmountHeader', 'tvPrizeHeader'])
_side_by_side('vip_bonus_club_bonus_history_view', 'lineProgressAll', ['lineProgressVip', 'lineProgressTournament', 'lineProgressBonusClub'])
for _v in ('lineProgressVip', 'lineProgressTournament', 'lineProgressBonusClub'):
    _add('vip_bonus_club_bonus_history_view', _v, 'android:layout_height="8dp"')
# the favourite team's name field: its icon, the field taking the width, the show/hide button
_side_by_side('activity_enter_favourite_team', 'vgTeamName', ['icTeamName', 'vgTeamNameField', 'btnVisibilityTeamName'], share=False)
_add('activity_enter_favourite_team', 'vgTeamNameField', 'android:layout_width="0dp"', 'android:layout_weight="1"')
# columns: the splash's error (its text over its retry button), the VIP club's two rewards (level, daily), the reload
# bonus (its label, its sum, its take button), the passport form's fields one under the other
COLUMN[('activity_splash', 'vgError')] = ['tvErrorText', 'btnRetry']
_add('activity_splash', 'vgError', 'android:gravity="center_horizontal"', 'app:layout_constraintTop_toTopOf="parent"',
     'app:layout_constraintBottom_toBottomOf="parent"', 'app:layout_constraintStart_toStartOf="parent"',
     'app:layout_constraintEnd_toEndOf="parent"')
COLUMN[('current_vip_bonus_club_level', 'vgBonuses')] = ['vgLevelReward', 'vgDailyReward']
_add('current_vip_bonus_club_level', 'vgBonuses', _MATCH_W)
COLUMN[('reload_bonus_view', 'llReloadBonusWithBonus')] = ['tvBonusAvailable', 'tvBonusValue', 'vgBonusBtn']
COLUMN[('fragment_registration_input_passport', 'vgPassport')] = [
    'vgPassportId', 'tilPassportId', 'etPassportId', 'vgPassportIssuedDate', 'vgPassportIssuedDateFilled', 'tvPassportIssuedDateHint',
    'tvPassportIssuedDate', 'divPassportIssueDate', 'vgDivisionCode', 'tilDivisionCode', 'etDivisionCode', 'vgPassportIssuedBy',
    'tilPassportIssuedBy', 'etPassportIssuedBy', 'vgBirthPlace', 'tilBirthPlace', 'etBirthPlace', 'vgResidencePlace',
    'tilResidencePlace', 'etResidencePlace']
_add('fragment_registration_input_passport', 'vgPassport', _MATCH_W)
# screens whose list or pager takes the height its status bar, toolbar and header leave (their code fills the list and
# sizes the status bar); views the code only reaches as a snackbar's host (mainView) come after
COLUMN.update({
    'fragment_battle_pass_inventory': ['statusBar', 'incToolbarFake', '*rvItems'],
    'fragment_battle_pass_tournament': ['statusBar', 'incToolbarFake', 'ivLeftDecor', 'ivRightDecor', 'tvTitle', 'tvDateLabel',
                                        'tvDaysLeft', 'vgContent', 'ivFaq', '*rvItems', 'btnBottom'],
    'fragment_bonus_club_history': ['statusBar', 'incToolbarFake', 'vgHeader', 'ivHeaderBg', 'ivLogoClub', 'ivCard', 'tvTitle',
                                    'ivTutorial', 'tvMonth', '*rvItems', 'vgMainView'],
    'fragment_brackets_colomn': ['tvTitle', '*rv_score_board'],
    'fragment_choice_national_team': ['statusBar', 'incToolbarFake', 'vgToolbar', 'vgHeader', 'ivUpHeaderBg', 'tvTitle', 'tvSubtitle',
                                      'vgElevatedKoef', 'ivElevatedKoefInfo', 'vgTeamGift', 'ivMultiplierInfo', '*rvTeams'],
    'fragment_faq_favourite_team': ['statusBar', 'incToolbarFake', '*rvConditions'],
    'fragment_gosuslugi_identification': ['statusBar', 'incToolbar', '*webView'],
    'fragment_identification_passport_with_face': ['statusBar', 'incToolbar', 'tvTitle', 'tvSubTitle', 'vDocIdentificationMain',
                                                   'vDocIdentificationPassportWithFace', 'tvSeeExample', 'tvError', '*vgMainContainer',
                                                   'btnConfirm'],
    'fragment_list_pps': ['statusBar', 'incToolbar', 'tvHeader', 'vEnableHyperion', '*rvItems', 'vgMainContainer'],
    'fragment_loyalty_conditional': ['statusBar', 'incToolbar', '*rvConditions'],
    'fragment_money_storage': ['statusBar', 'incToolbarFake', 'vMoneyStorageHeader', 'vTabs', '*vpTabs'],
    'fragment_my_purchases': ['statusBar', 'incToolbarFake', 'vgNotShopItem', '*rvMyPurchases', 'tvMakeBet', 'vgMainView'],
    'fragment_national_lottery_history': ['statusBar', 'incToolbarFake', 'vTabs', '*vpContent'],
    'fragment_operations_history': ['statusBar', 'incToolbar', '*rvOperationsHistory'],
    'fragment_passport_identification': ['statusBar', 'incToolbar', 'tvTitle', 'tvSubTitle', 'vDocIdentification', 'tvSeeExample',
                                         'tvError', 'vgGosServices', 'vgBtnGosServIdentification', '*vgMainContainer',
                                         'spaceBeforeButton', 'btnConfirm', 'spaceAfterButton'],
    'fragment_rat_racing_history': ['statusBar', 'incToolbar', '*rvHistory'],
    'fragment_rat_racing_history_detailed': ['statusBar', 'incToolbar', 'tvTourDate', '*rvHistory'],
    'fragment_special_bet': ['toolbar', '*rvSpecialBets'],
    'fragment_special_events': ['statusBar', 'incToolbarFake', 'vgHeader', 'ivHeaderBg', 'ivLogoBackground', 'tvTitle', '*rvItems', 'vgMain'],
    'fragment_sport_games_list': ['statusBar', 'incToolbarFake', 'vgHeader', 'ivHeaderBg', 'ivLogo', '*rvFastGames'],
    'fragment_tournament': ['statusBar', 'incToolbarFake', 'llTabs', '*vpFragment'],
    'fragment_tournament_rpl': ['statusBar', 'incToolbarFake', 'llTabs', '*vpFragment'],
    'fragment_x50_history': ['statusBar', 'incToolbarFake', 'tvAllTours', 'tvMyTours', '*vpX50History'],
    'player_sdk_fragment_selector': ['title', '*contentView'],
})
# the two tournaments' tab strips: each tab (vgSpreadsheet, vgBrackets / vgBombardiers, which the code clicks and gives the
# active background) holds its title (tvFirstTab, tvSecondTab, which the code colours), side by side in llTabs
for _l, _b in (('fragment_tournament', 'vgBrackets'), ('fragment_tournament_rpl', 'vgBombardiers')):
    PARENT[_l] = {**PARENT.get(_l, {}), 'vgSpreadsheet': '@llTabs', _b: '@llTabs', 'tvFirstTab': '@vgSpreadsheet', 'tvSecondTab': '@' + _b}
    _side_by_side(_l, 'llTabs', ['vgSpreadsheet', _b])
# lists that are one part of a header or a card, not the screen's filler: the set scores, the team fund's teams
_add('fragment_vertical_header_info', 'rvScores', 'android:layout_height="wrap_content"')
_add('item_team_fund_state_two', 'rvItems', 'android:layout_height="wrap_content"')
ORDER['item_team_fund_state_two'] = ['tvTitle', 'rvItems', 'btnChoice']
# popups and dialogs: their views one under the other - the close button at the end, the picture, the title, the text, the
# buttons last. A popup's vOverlay (whose tap closes it, as a tap outside a popup does) takes the height above, so that it
# no longer covers the popup's buttons; dividers (plain views that would take the height left) get a line's height; text
# buttons get room to tap; a group the code shows, hides or fades with its views (the buttons' vgButtons, a warning, a
# prize fund) holds them
def _popup(l, ids, overlay='vOverlay'):
    COLUMN[l] = (['*' + overlay] if overlay else []) + [v for v in ids if not v.startswith('@')]
    for v in ids:
        if v.startswith('@'):
            continue
        if re.match(r'ivClose$', v):
            _add(l, v, 'android:layout_gravity="end"')
        elif re.match(r'v\d?(Horizontal|Divider|VerticalBorder)|vDivider', v):
            _add(l, v, _MATCH_W, 'android:layout_height="1dp"')
        elif re.match(r'(btn|tv)\w*(Btn|Ok|Confirm|Cancel|Later|Action|Team|Main|Tournament|Negative|Neutral|Positive|Game|See)$', v) and (
                v.startswith('btn') or v in ('tvOk', 'tvBtn', 'tvMainActionBtn', 'tvSecondActionBtn', 'tvSelect')):
            _add(l, v, 'android:padding="12dp"', 'android:gravity="center"')
    if overlay:
        _add(l, overlay, _MATCH_W)


def _group(l, g, ids, row=False):
    PARENT[l] = {**PARENT.get(l, {}), **{v: '@' + g for v in ids}}
    for v in ids:
        if re.match(r'btn|tv\w*Btn$', v):
            _add(l, v, 'android:padding="12dp"', 'android:gravity="center"')
    if row:
        _side_by_side(l, g, ids)
    else:
        COLUMN[(l, g)] = list(ids)
        _add(l, g, _MATCH_W)


_popup('activity_battle_pass_reward_received_popup', ['ivClose', 'ivAccept', 'tvTitle', 'tvDescription', 'tvBtn'], overlay=None)
for _l in ('activity_battle_pass_tournament_popup', 'activity_level_up_popup', 'activity_next_loot_box_popup'):
    _popup(_l, ['ivClose', 'ivLogo', 'tvTitle', 'tvDescription', 'btnConfirm'])
# the fact's close: vgClose, which FactPopupActivity clicks, holds its cross
_popup('activity_fact_popup', ['vgClose', 'ivBackground', 'tvTitle', 'tvContent', 'btnConfirm'])
PARENT['activity_fact_popup'] = {**PARENT.get('activity_fact_popup', {}), 'ivClose': '@vgClose'}
_add('activity_fact_popup', 'vgClose', 'android:layout_gravity="end"')
_popup('activity_promo_code_successful_popup', ['ivClose', 'ivImage', 'tvTitle', 'tvDescription', 'tvBtn'])
_popup('activity_reload_popup', ['ivClose', 'tvDescription', 'tvMainActionBtn'])
_popup('activity_rpl_statistics_info_popup', ['ivClose', 'tvHeader', 'tvDescription'], overlay=None)
_popup('activity_game_available_with_free_bet_popup', ['tvFreeBetSum', 'tvDescription2', 'tvOk'], overlay=None)
_popup('activity_cash_back_up_today_popup', ['vgAlertBody', 'tvCallToActionTitle', 'tvCallToActionAmount', 'tvWarning', 'vDividerFirst',
                                             'tvBetSum', 'tvBetSumValue', 'tvTransactionsSum', 'tvTransactionsSumValue',
                                             'vDividerSecond', 'tvConditionsMessage', 'btnToGame'], overlay=None)
_popup('activity_change_national_team_popup', ['ivClose', 'ivLogo', 'tvTitle', 'tvTeam', 'tvContent', 'btnConfirm', 'btnLater'])
_popup('activity_choice_national_team_popup', ['ivClose', 'ivLogo', 'tvTitleTeam', 'tvChangeTeamStatic', 'ivElevatedKoef',
                                               'tvElevatedKoef', 'ivFund', 'tvMultiplier', 'vgButtons', '@btnCancel', '@btnConfirm'])
_popup('activity_first_choice_national_team_popup', ['ivClose', 'tvTitle', 'ivElevatedKoef', 'tvElevatedKoef', 'ivMultiplier',
                                                     'tvMultiplier', 'btnConfirm'])
_popup('activity_loyalty_popup', ['ivClose', 'ivHeader', 'tvTitle', 'tvSubtitle', 'vgFreeBet', 'ivCoin', 'tvFreeBetSum', 'tvRubSymbol',
                                  'btnOk', 'btnSee'])
# the money storage popup's two actions side by side in llAction, its space (shown with the second) before them
_popup('activity_money_storage_popup', ['ivClose', 'ivImage', 'tvTitle', 'tvDescription', 'space', 'llAction',
                                        '@tvMainActionBtn', '@tvSecondActionBtn'])
_popup('activity_rat_racing_popup', ['ivClose', 'ivBonus', 'tvBonusTitle', 'tvBonusDescription', 'tvOk'], overlay=None)
_popup('activity_start_voting_popup', ['ivClose', 'ivHeaderBg', 'ivHeaderTeamLogo', 'tvTitle', 'tvDescription', 'vgVulueFund',
                                       'tvValueTitle', 'tvValue', 'tvRuble', 'ivLowBg', 'btnAction'])
_popup('activity_user_block_popup', ['ivIcon', 'tvTitle', 'tvDescriptionText1', 'tvDescriptionText4', 'tvLinkRules', 'tvOk'])
_popup('dialog_calendar', ['ivClose', 'tvMonthYear', 'calendarView', 'progressBar', 'tvSelect'], overlay=None)
_add('dialog_calendar', 'calendarView', _MATCH_W, 'android:layout_height="250dp"')
_popup('dialog_payment_limit_exceed', ['tvTitle', 'tvMessage', 'btnPositive', 'btnNegative', 'btnNeutral'], overlay=None)
# the reward exchange: the item's card, the arrow, the free bet's card, the conditions, the warning (llWarning, which
# setupView shows or hides, holds its sign and text), the buttons
_popup('activity_change_reward_to_freebet_popup', [
    'ivClose', 'tvTitle', 'cardView', 'ivItemBackground', 'ivLogo1', 'tvNameFirst', 'ivTripleArrow', 'ivCard', 'ivFreebetBackground',
    'ivLogo2', 'tvFreebetSum', 'tvRewardDescription', 'v1Horizontal', 'tvConditional', 'v2Horizontal', 'llWarning', 'vgButtons'])
_group('activity_change_reward_to_freebet_popup', 'llWarning', ['ivWarning', 'tvConditional2'], row=True)
_add('activity_change_reward_to_freebet_popup', 'ivWarning', 'android:layout_width="wrap_content"', 'android:layout_weight="0"')
_popup('activity_change_team_confirm_popup', ['ivClose', 'tvTitle', 'ivLogo', 'tvTitleTeam', 'tvChangeTeamStatic', 'ivElevatedKoef',
                                              'tvElevatedKoef', 'ivFund', 'tvFund', 'ivGift', 'tvGift', 'vgPartnerWin', 'tvLossBonus',
                                              'vgButtons'])
_popup('activity_choice_team_popup', ['ivClose', 'ivLogo', 'tvTitleTeam', 'textView6', 'ivElevatedKoef', 'tvElevatedKoef', 'ivFund',
                                      'tvFund', 'ivGift', 'tvGift', 'vgPartnerWin', 'vgButtons'])
# the team change: the two teams one under the other, each with its fund, gift and clients, the replace tap, the buttons
_popup('activity_change_team_popup', [
    'ivClose', 'tvTitle', 'tvTeamNames', 'ivLogo1', 'tvNumberClients1', 'ivElevatedKoef1', 'ivFund1', 'tvFund1', 'ivGift1', 'tvGift1',
    'tvPartnerWin1', 'v1Horizontal', 'v2Horizontal', 'tvVS', 'ivTripleArrow', 'vVerticalBorder', 'ivLogo2', 'tvNumberClients2',
    'ivElevatedKoef2', 'ivFund2', 'tvFund2', 'ivGift2', 'tvGift2', 'tvPartnerWin2', 'v3Horizontal', 'v4Horizontal', 'vgReplaceTeam',
    'vgButtons'])
for _l in ('activity_change_reward_to_freebet_popup', 'activity_change_team_confirm_popup', 'activity_change_team_popup',
           'activity_choice_national_team_popup'):
    _group(_l, 'vgButtons', ['btnCancel', 'btnConfirm'], row=True)
_group('activity_choice_team_popup', 'vgButtons', ['btnOtherTeam', 'btnConfirm'], row=True)
_group('activity_money_storage_popup', 'llAction', ['tvMainActionBtn', 'tvSecondActionBtn'], row=True)
_popup('activity_get_skin_popup', ['ivClose', 'ivGlowCard', 'ivItem', 'ivItemDota', 'ivGlowBottom', 'ivGlowBottomDota', 'vgChip',
                                   'vgChipDota', 'btnCancel', 'btnConfirm'])
# the tournament's popup: its prize fund and places (vgBonusFund, vgPlaces, which the code shows when it has them) hold
# their titles and values
_popup('activity_tournaments_popup', ['ivClose', 'tvTitle', 'ivStand', 'tvDateTitle', 'tvDate', 'vgBonusFund', 'vgPlaces', 'vgButtons'])
_group('activity_tournaments_popup', 'vgButtons', ['btnOpenTournament', 'btnOpenTournamentsMain'])
_group('activity_tournaments_popup', 'vgBonusFund', ['ivFund', 'tvBonusFundTitle', 'tvFundSum'])
_group('activity_tournaments_popup', 'vgPlaces', ['tvPlacesTitle', 'tvPlaces'])
_popup('activity_express_promo_popup', ['ivClose', 'tvTitle', 'tvDescription', 'imageView5', 'ivTachometer', 'vgSpeedometer',
                                        'tvMaxPercent', 'tvEventsCount', 'textView5'] + ['tvPercent%d' % i for i in range(1, 8)]
       + ['constraintLayout'], overlay=None)
_popup('activity_freebet3000_popup', ['tvTitle', 'tvSubtitle', 'tvBtn'], overlay=None)
_popup('layout_battle_pass_changes_saved_popup', ['ivClose', 'ivAccept', 'tvTitle', 'tvDescription', 'tvBtn'], overlay=None)
_popup('order_completed_popup', ['ivClose', 'ivProductIcon', 'tvPromocodeTitle', 'tvPromoCode', 'tvCopyToBuffer', 'tvLink',
                                 'tvPurchases', 'tvOk'], overlay=None)
_add('order_completed_popup', 'tvOk', 'android:padding="12dp"')
# X50's tutorial: its root (vgOverlay) is the tap that closes it; its info, then its two taps
_popup('activity_x50_tutorial_popup', ['ivClose', 'ivTitle', 'vgInfo', 'tvWatchTutorial', 'tvFaq'], overlay=None)
for _v in ('tvWatchTutorial', 'tvFaq'):
    _add('activity_x50_tutorial_popup', _v, 'android:padding="12dp"')
# the battle pass info: the Steam and Twitch groups (BattlePassInfoPopupHelper hides vgTwitch for the exchange link) hold
# their icons
_popup('popup_battle_pass_info', ['ivClose', 'tvTitle', 'tvDiscription', 'flSteam', 'vgTwitch'], overlay=None)
PARENT['popup_battle_pass_info'] = {**PARENT.get('popup_battle_pass_info', {}), 'ivSteam': '@flSteam', 'ivTwitch': '@vgTwitch'}
# the bonus dialog (MainActivity.showBonusPopup): its sum, then its two buttons, plain views that get a plain shape each
_popup('popup_bonus', ['tvBonusSum', 'btnConfirm', 'btnCancel'], overlay=None)
for _v, _c in (('btnConfirm', '#4CAF50'), ('btnCancel', '#BDBDBD')):
    _add('popup_bonus', _v, _MATCH_W, 'android:layout_height="48dp"', 'android:layout_marginTop="8dp"', f'android:background="{_c}"')
# bottom sheets: the drag handle (vLine, a plain view) a short bar at the top, then the title, the text, the list, the
# buttons; a list that fills a sheet takes the height its other views leave
def _drag_handle(l, v='vLine'):
    _add(l, v, 'android:layout_width="40dp"', 'android:layout_height="4dp"', 'android:layout_margin="8dp"',
         'android:layout_gravity="center_horizontal"', 'android:background="#BDBDBD"')


_sheets = {
    'battle_pass_tasks_bottom_sheet': ['vLine', 'tvTitle', 'tvSubTitle', 'rvChip', '*rvTasks'],
    'fragment_data_verification_bottom_sheet_dialog': ['vLine', 'lavHeader', 'llTitle', 'tvTitle', 'tvState', 'btnGoToTheGame'],
    'fragment_error_bottom_sheet_dialog': ['vLine', 'ivHeader', 'llTitle', 'tvTitle', 'tvRequired', 'tvDescription', 'vgContent',
                                           'btn1', 'btn2'],
    'fragment_identification_bottom_sheet_dialog': ['vLine', 'ivHeader', 'llTitle', 'tvTitle', 'tvSubTitle', 'llDescriptions',
                                                    'tvFirstStep', 'tvFirstIdentificationStep', 'tvSecondStep',
                                                    'tvSecondIdentificationStep', 'tvThirdStep', 'tvThirdIdentificationStep',
                                                    'vgContent', 'btn1', 'btn2'],
    'fragment_identification_complete_bottom_sheet_dialog': ['vLine', 'tvTitle', 'btnGoToTheGame'],
    'fragment_unauthorized_player_bottom_sheet_dialog': ['vLine', 'ivHeader', 'tvTitle', 'tvDescription', 'vgContent', 'btnSignIn',
                                                         'btnSignUp'],
    'layout_auth_or_reg_bottom_sheet': ['vLine', 'textView', 'vgBottomNotAuth', 'view'],
    'product_info_bottom_sheet': ['vLine', 'ivProductImage', 'tvProductName', 'tvProductPrice', 'tvDescription', 'tvGetForBonuses'],
    'tournament_choose_avatar_bottom_sheet': ['vLine', 'tvAvatarTitle', 'tvAvatarDescription', '*rvAvatars', 'btnAction'],
    'layout_batlle_pass_task_detailed_bottom_sheet': ['vLine', 'flRoot', 'ivIcon', 'tvTitle', 'tvDescription', 'vgBullets',
                                                      'tvProgress', 'pbProgress', 'tvErrorWarning', 'tvButton'],
    'fragment_identification_photos_bottom_sheet': ['vLine', 'ivClose', 'tlRegPhotos', '*vpRegPhotos', 'tvDescription', 'tvOk'],
}
for _l, _ids in _sheets.items():
    COLUMN[_l] = _ids
    _drag_handle(_l)
    for _v in _ids:
        _v = _v.lstrip('*')
        if re.match(r'btn|tv(Ok|Button|GetForBonuses)$', _v):
            _add(_l, _v, 'android:padding="12dp"')
        elif _v.startswith('rv') and '*' + _v not in _ids:
            _add(_l, _v, 'android:layout_height="wrap_content"')
# the battle pass sign-in sheet: its sign-in and sign-up taps side by side in vgBottomNotAuth; its last plain view a margin
_group('layout_auth_or_reg_bottom_sheet', 'vgBottomNotAuth', ['tvAuth', 'tvRegistration'], row=True)
_add('layout_auth_or_reg_bottom_sheet', 'view', 'android:layout_height="16dp"')
# the task sheet: its background picture under its wild-card gradient (both set by BattlePassTaskDetailedBottomSheet) in flRoot
PARENT['layout_batlle_pass_task_detailed_bottom_sheet'] = {**PARENT.get('layout_batlle_pass_task_detailed_bottom_sheet', {}),
                                                          'ivBackgroundTask': '@flRoot', 'vGradient': '@flRoot'}
_add('layout_batlle_pass_task_detailed_bottom_sheet', 'flRoot', _MATCH_W)
_add('layout_batlle_pass_task_detailed_bottom_sheet', 'vGradient', _MATCH_W, 'android:layout_height="match_parent"')
# the bonus mechanics sheet: its title and text, the info's divider (vLine, hidden with the info), the info, the button
COLUMN['bonuses_mechanic_bottom_sheet'] = ['tvTitle', 'tvSubTitle', 'vLine', 'vgInfo', 'tvInfoTitle', 'vgInfoList', 'tvBtn']
_add('bonuses_mechanic_bottom_sheet', 'vLine', _MATCH_W, 'android:layout_height="1dp"', 'android:background="#BDBDBD"')
_add('bonuses_mechanic_bottom_sheet', 'vgInfoList', 'android:orientation="vertical"', _MATCH_W)
_add('bonuses_mechanic_bottom_sheet', 'tvBtn', 'android:padding="12dp"')

# The main window frame, its bottom tabs, the left menu and the toolbar's profile entry: places on a 360 x 740 dp phone
_CV = ('app:layout_constraintTop_toTopOf="parent"', 'app:layout_constraintBottom_toBottomOf="parent"')
# the main window: the bottom navigation lies along the window's bottom at bottom_navigation_height and the screens'
# container leaves it that margin (MainActivity.showBottomNavigation/onKeyboardHide set the same); the banner container
# (showIdentificationView's toast) stands on the bottom navigation; the activity's own toolbar, which no code binds (the
# screens bind their fragments' toolbars: BaseActivity.bindToolbar), takes no room and eats no taps of the screens' toolbars
_add('activity_main', 'fragment_container', 'android:layout_marginBottom="@dimen/bottom_navigation_height"')
_add('activity_main', 'winBottom', 'android:layout_width="match_parent"', 'android:layout_height="@dimen/bottom_navigation_height"',
     'android:layout_gravity="bottom"')
_add('activity_main', 'vgRolledUpContainer', 'android:layout_width="match_parent"', 'android:orientation="vertical"',
     'android:layout_gravity="bottom"', 'android:layout_marginBottom="@dimen/bottom_navigation_height"')
_add('activity_main', 'toolbar', 'android:layout_width="match_parent"', 'android:layout_height="0dp"')
# the left menu: a drawer's width (setNavigationFullWith then stretches it to the display's), which takes the taps on it
# (nothing under an open drawer takes them); its lists are columns from the start, the countries' and the championships'
# over the sports' at the end, 0 px wide till LeftMenuController.openCountriesForSport/openChampsForCountry size them
# (hideCountries/hideChamps size them back to 0). The sports' and countries' rows are tinted white and silver (NavSportDelegate,
# NavButtonMenuDelegate, NavX5Delegate, NavSportSubcategoryDelegate): a dark menu; the championships' titles are dark
# (light_text_primary, NavChampionshipDelegate): their column is light
_add('activity_main', 'vgLeftMenuContainer', 'android:layout_width="300dp"', 'android:clickable="true"')
BACKGROUND[('activity_main', 'vgLeftMenuContainer')] = '#20222A'
ORDER[('activity_main', 'vgMenuDataContainer')] = ['rvSportItems', 'rvCountryItems', 'rvChampionshipItems']
for _v in ('rvCountryItems', 'rvChampionshipItems'):
    _add('activity_main', _v, 'android:layout_width="0dp"', 'android:layout_gravity="end"')
BACKGROUND[('activity_main', 'rvCountryItems')] = '#2C2F3A'
BACKGROUND[('activity_main', 'rvChampionshipItems')] = '#FFFFFF'
# the search (LeftMenuSearchHelper adds its results' view to vgSearch, under its other children, and makes the lists'
# rootContainer INVISIBLE meanwhile): vgSearch takes the menu's rest and holds the field on top of the lists
PARENT['activity_main'] = {**PARENT['activity_main'], 'vgMenuDataContainer': '@vgSearch'}
ORDER[('activity_main', 'vgSearch')] = ['vgMenuDataContainer', 'searchView']
_add('activity_main', 'vgSearch', 'android:layout_width="match_parent"', 'android:layout_height="0dp"', 'android:layout_weight="1"')
_add('activity_main', 'searchView', 'android:layout_width="match_parent"', 'android:layout_height="48dp"', 'android:layout_margin="8dp"')
_add('activity_main', 'vgMenuDataContainer', 'android:layout_marginTop="64dp"')
# the menu's header: its logo at the start, its close button (NavHeaderDelegate, LeftMenuController) at the end
_add('nav_header', '', 'android:minHeight="56dp"')
_add('nav_header', 'imageView', 'android:layout_gravity="start|center_vertical"', 'android:layout_marginStart="16dp"')
_add('nav_header', 'ivClose', 'android:layout_width="48dp"', 'android:layout_height="48dp"', 'android:layout_gravity="end|center_vertical"',
     'android:padding="12dp"', 'android:layout_marginEnd="4dp"')
# the search field: the field takes the row, the search icon at its end, the cancel button (shown by showFocusedState
# only, hidden by showUnFocusedState) after it
_add('search_view', 'tvCancel', 'android:layout_alignParentEnd="true"', 'android:layout_centerVertical="true"', 'android:padding="8dp"',
     'android:textColor="#FFFFFF"', 'android:visibility="gone"')
_add('search_view', 'etSearch', 'android:layout_width="match_parent"', 'android:layout_alignParentStart="true"',
     'android:layout_toStartOf="@id/tvCancel"', 'android:layout_alignWithParentIfMissing="true"', 'android:minHeight="40dp"',
     'android:layout_centerVertical="true"',
     'android:hint="@string/nav_menu_search_hint"', 'android:textColor="#212121"', 'android:textColorHint="#FFFFFF"',
     'android:singleLine="true"')
_add('search_view', 'ivSearchIconRight', 'android:layout_alignEnd="@id/etSearch"', 'android:layout_centerVertical="true"',
     'android:layout_marginEnd="8dp"')
# the search's content (LeftMenuSearchHelper): results and their loading in the data container, the recent requests in
# the empty state over it (shown by showSearchedHint, hidden by showSearchedEvents); the loading shows on showLoading
PARENT['item_nav_search'] = {'rvItems': '@vgSearchDataContainer', 'progressBar': '@vgSearchDataContainer',
                             'rvRecentRequests': '@vgEmptyState'}
ORDER['item_nav_search'] = ['vgSearchDataContainer', 'vgEmptyState']
_add('item_nav_search', '', 'android:paddingTop="64dp"')
# under the field the search's results (item_founded_event rows, dark texts) and recent requests stand on white
for _v in ('vgSearchDataContainer', 'vgEmptyState'):
    BACKGROUND[('item_nav_search', _v)] = '#FFFFFF'
_add('item_recent_request', 'tvText', 'android:padding="12dp"', 'android:textColor="#212121"')
for _v in ('vgSearchDataContainer', 'vgEmptyState'):
    _add('item_nav_search', _v, 'android:layout_width="match_parent"', 'android:layout_height="match_parent"')
_add('item_nav_search', 'progressBar', 'android:layout_gravity="center"', 'android:visibility="gone"')
# the menu's rows: icon at the start, title after it, the live count (and a sub-category's arrow) at the end, a finger's height
_ROW = ('android:minHeight="48dp"',)
for _l in ('item_nav_sport', 'item_nav_country', 'item_nav_sport_sub_category', 'item_nav_olympic', 'item_nav_champ',
           'item_nav_champ_first_position', 'item_nav_champ_special', 'item_nav_special_bet'):
    _add(_l, '', *_ROW)
    _icon = 'ivCup' if _l == 'item_nav_champ_special' else 'ivIcon'
    _has_icon = _l in ('item_nav_sport', 'item_nav_country', 'item_nav_sport_sub_category', 'item_nav_olympic', 'item_nav_champ_special')
    if _has_icon:
        _add(_l, _icon, 'android:layout_width="24dp"', 'android:layout_height="24dp"', 'android:layout_gravity="start|center_vertical"',
             'android:layout_marginStart="16dp"')
    _end = 48 if _l == 'item_nav_sport_sub_category' else 16
    _add(_l, 'tvTitle', 'android:layout_gravity="start|center_vertical"', f'android:layout_marginStart="{56 if _has_icon else 16}dp"',
         f'android:layout_marginEnd="{_end + 32}dp"')
    _add(_l, 'tvLiveEventsCount', 'android:layout_gravity="end|center_vertical"', f'android:layout_marginEnd="{_end}dp"')
    if _l in ('item_nav_sport', 'item_nav_country', 'item_nav_sport_sub_category', 'item_nav_olympic'):
        _add(_l, 'tvTitle', 'android:textColor="#FFFFFF"')
        _add(_l, 'tvLiveEventsCount', 'android:textColor="#C0C0C0"')
    else:
        _add(_l, 'tvLiveEventsCount', 'android:textColor="#757575"')
_add('item_nav_special_bet', 'tvTitle', 'android:textColor="#212121"')
# the outright's live label (NavChampionshipSpecialDelegate shows it while the championship has live outrights) under
# the title's end, so that a long title keeps the row's width
_add('item_nav_champ_special', 'tvTitle', 'android:layout_gravity="start|top"', 'android:layout_marginTop="14dp"',
     'android:layout_marginBottom="22dp"', 'android:layout_marginEnd="16dp"')
_add('item_nav_champ_special', 'ivCup', 'android:layout_gravity="start|top"', 'android:layout_marginTop="12dp"')
_add('item_nav_champ_special', 'tvLiveEventsCount', 'android:layout_gravity="end|bottom"', 'android:layout_marginBottom="4dp"')
_add('item_nav_sport_sub_category', 'ivArrow', 'android:layout_gravity="end|center_vertical"', 'android:layout_marginEnd="16dp"')
# the sports' column's own rows: the main screen's entry (item_left_menu_main), the buttons (item_button_menu: an arrow
# for the teams) and X5's entry (item_nav_x5)
for _l in ('item_left_menu_main', 'item_button_menu', 'item_nav_x5'):
    _add(_l, '', *_ROW)
    _add(_l, 'ivIcon', 'android:layout_width="24dp"', 'android:layout_height="24dp"', 'android:layout_marginStart="16dp"',
         'app:layout_constraintStart_toStartOf="parent"', *_CV)
    _add(_l, 'tvTitle', 'android:layout_width="0dp"', 'android:layout_marginStart="16dp"', 'android:layout_marginEnd="16dp"',
         'app:layout_constraintStart_toEndOf="@id/ivIcon"', *_CV,
         'app:layout_constraintEnd_toEndOf="parent"' if _l == 'item_left_menu_main' else 'app:layout_constraintEnd_toStartOf="@id/ivArrow"')
    if _l == 'item_left_menu_main':
        _add(_l, 'tvTitle', 'android:textColor="#FFFFFF"')
    else:
        _add(_l, 'ivArrow', 'android:layout_marginEnd="16dp"', 'app:layout_constraintEnd_toEndOf="parent"', *_CV)
# the bottom navigation (WinBottomNavigationView): one row of tabs sharing the width in llWinBottom (whose background
# updateTabsColor sets), each tab's icon above its text, its count badge at the icon's top end; the badges start gone
# as a count of 0 leaves them (updateCouponBadge, updateFavoritesBadge, updateProfileCountIndication); init hides vgLogs
_WB = 'layout_win_bottom_navigation_view'
_TABS = ('Main', 'Live', 'Pari', 'Favorites', 'Profile', 'Logs')
PARENT[_WB] = {**{f'vg{t}': '@llWinBottom' for t in _TABS},
               **{v: f'@vg{t}' for t in _TABS for v in (f'iv{t}', f'tv{t}')},
               'tvPariCount': '@vgPari', 'tvFavoritesCount': '@vgFavorites', 'tvProfileCountOrange': '@vgProfile',
               'ivProfileBadgeGreen': '@vgProfile'}
ORDER[(_WB, 'llWinBottom')] = [f'vg{t}' for t in _TABS]
_add(_WB, 'llWinBottom', 'android:layout_width="match_parent"', 'android:layout_height="match_parent"', 'android:orientation="horizontal"')
for _t in _TABS:
    _add(_WB, f'vg{_t}', 'android:layout_width="0dp"', 'android:layout_height="match_parent"', 'android:layout_weight="1"')
    _add(_WB, f'iv{_t}', 'android:layout_width="24dp"', 'android:layout_height="24dp"', 'android:layout_gravity="top|center_horizontal"',
         'android:layout_marginTop="7dp"')
    _add(_WB, f'tv{_t}', 'android:layout_gravity="bottom|center_horizontal"', 'android:layout_marginBottom="5dp"', 'android:textSize="12sp"',
         'android:singleLine="true"')
for _v in ('tvPariCount', 'tvFavoritesCount', 'tvProfileCountOrange'):
    _add(_WB, _v, 'android:layout_gravity="top|center_horizontal"', 'android:layout_marginLeft="20dp"', 'android:layout_marginTop="3dp"',
         'android:minWidth="16dp"', 'android:paddingLeft="4dp"', 'android:paddingRight="4dp"', 'android:gravity="center"',
         'android:textSize="11sp"', 'android:textColor="#FFFFFF"', 'android:background="#FF6A13"', 'android:visibility="gone"')
_add(_WB, 'ivProfileBadgeGreen', 'android:layout_width="8dp"', 'android:layout_height="8dp"', 'android:minWidth="8dp"',
     'android:minHeight="8dp"', 'android:layout_gravity="top|center_horizontal"', 'android:layout_marginLeft="14dp"',
     'android:layout_marginTop="5dp"', 'android:visibility="gone"')
# the toolbar's profile entry (BaseFragment.onPrepareOptionsMenu sizes it to half the screen less half the logo): the
# balance's text takes the room before the sign-in/add icon at the end, the freebet counter after the icon (the icon's end
# margin is 16dp without freebets, 9dp with them)
_MP = 'layout_menu_profile_navigation'
_add(_MP, 'freebetCounter', 'app:layout_constraintEnd_toEndOf="parent"', *_CV)
_add(_MP, 'ivToolbarBalanceIcon', 'app:layout_constraintEnd_toStartOf="@id/freebetCounter"', 'android:layout_marginEnd="16dp"', *_CV)
_add(_MP, 'tvToolbarBalance', 'android:layout_width="0dp"', 'android:layout_marginEnd="4dp"', 'android:gravity="end|center_vertical"',
     'android:maxLines="1"', 'app:layout_constraintStart_toStartOf="parent"',
     'app:layout_constraintEnd_toStartOf="@id/ivToolbarBalanceIcon"', *_CV)
# the screens' toolbar: its logo in the middle (the profile entry ends where a centred logo of toolbar_logo_width starts)
_add('toolbar_with_logo_light', 'ivToolbarLogo', 'android:layout_gravity="center"')
# X5's tours in the countries' column (NavX5TourDelegate: white logo, number, state and date on the country rows'
# background; its coupon group always hidden): the logo at the start, the three texts one under the other after it
_X5T = 'item_nav_x5_tour'
PARENT[_X5T] = {'ivCoupon': '@vgCoupon', 'tvCouponCount': '@vgCoupon'}
_add(_X5T, 'ivTourLogo', 'android:layout_width="24dp"', 'android:layout_height="24dp"', 'android:layout_marginStart="16dp"',
     'app:layout_constraintStart_toStartOf="parent"', *_CV)
for _v, _up, _c in (('tvTourNumber', None, '#FFFFFF'), ('tvName', 'tvTourNumber', '#FFFFFF'), ('tvDate', 'tvName', '#C0C0C0')):
    _add(_X5T, _v, 'android:layout_width="0dp"', 'android:layout_marginStart="16dp"', 'android:layout_marginEnd="8dp"',
         f'android:textColor="{_c}"', 'app:layout_constraintStart_toEndOf="@id/ivTourLogo"',
         'app:layout_constraintEnd_toStartOf="@id/ivArrow"',
         f'app:layout_constraintTop_toBottomOf="@id/{_up}"' if _up else 'app:layout_constraintTop_toTopOf="parent"')
_add(_X5T, 'tvTourNumber', 'android:layout_marginTop="8dp"')
_add(_X5T, 'tvDate', 'android:layout_marginBottom="8dp"', 'app:layout_constraintBottom_toBottomOf="parent"')
_add(_X5T, 'ivArrow', 'android:layout_marginEnd="16dp"', 'app:layout_constraintEnd_toEndOf="parent"', *_CV)
_add(_X5T, 'vgCoupon', 'app:layout_constraintEnd_toStartOf="@id/ivArrow"', *_CV)

# The sign-in screen, its input fields and dialogs, the registration and restore screens it opens: one under the
# other, readable and tappable on a 360 x 740 dp phone.
# The sign-in screen (AuthFragment), added over the main screen (MenuRouter.openAuthScreen -> navigateDeeper, add):
# an opaque root that takes the taps beside its controls; the status bar's place (bindStatusBar sizes it), the toolbar, then rootView, the screen's mainView
# (its load view replaces it: ViewCrossFadeAnimator), filling the rest and holding vgRootView (its touch listener hides
# the keyboard on a tap beside the controls), which holds the controls one under the other: the type tabs, the phone,
# e-mail and login rows (AuthTypesHelper shows the one of the chosen tab), the password row, the error line, the
# restore link, the sign-in button, the registration link (vgRegistration, which the feedback panel replaces:
# showAndSetupEmailFeedBack, onBackClick) and the feedback panel (its hint, field, clear button and send buttons)
_A = 'auth_fragment'
PARENT[_A] = {**PARENT[_A], 'vgRootView': '@rootView',
              **{v: '@vgRootView' for v in ('vgTabs', 'vgPhone', 'vgEmail', 'vgLogin', 'vgPassword', 'tvError',
                                            'btnForgetPassword', 'btnLogIn', 'vgRegistration', 'vgEmailFeedBack')},
              **{v: '@vgTabs' for v in ('tvAuthType1', 'tvAuthType2', 'tvAuthType3', 'dash1', 'dash2')},
              **{v: '@vgPassword' for v in ('ivPassword', 'vgPasswordField', 'btnVisibilityPassword')},
              'btnRegister': '@vgRegistration',
              **{v: '@vgEmailFeedBack' for v in ('tvEmailFeedbackHint', 'tilFeedbackEmail', 'incClearFeedbackEmail',
                                                 'btnSendFeedbackEmail', 'btnSendFeedbackEmailSuccess')},
              'etFeedbackEmail': '@tilFeedbackEmail'}
COLUMN[_A] = ['statusBar', 'incToolbar', '*rootView']
COLUMN[(_A, 'vgRootView')] = ['vgTabs', 'vgPhone', 'vgEmail', 'vgLogin', 'vgPassword', 'tvError', 'btnForgetPassword',
                              'btnLogIn', 'vgRegistration', 'vgEmailFeedBack']
COLUMN[(_A, 'vgEmailFeedBack')] = ['tvEmailFeedbackHint', 'tilFeedbackEmail', 'incClearFeedbackEmail',
                                   'btnSendFeedbackEmail', 'btnSendFeedbackEmailSuccess']
LAYOUT_ATTRS[(_A, '')] = ['android:background="#FFFFFF"', 'android:clickable="true"']   # the main screen stays under it
LAYOUT_ATTRS[(_A, 'incToolbar')] = ['android:layout_height="?attr/actionBarSize"']
LAYOUT_ATTRS[(_A, 'rootView')] = ['android:layout_width="match_parent"']
LAYOUT_ATTRS[(_A, 'vgRootView')] = ['android:layout_width="match_parent"', 'android:layout_height="match_parent"',
                                    'android:padding="16dp"']
# the tabs share the width (three of 108 dp, the dashes between them); the first is selected from the start
# (AuthTypesHelper.setUpView: white text) and wears the selected tab's background that a tab's selection sets, tinted
# grey under the white text
LAYOUT_ATTRS[(_A, 'vgTabs')] = ['android:layout_width="match_parent"', 'android:layout_height="40dp"']
for _i, _g in ((1, 'start'), (2, 'center_horizontal'), (3, 'end')):
    LAYOUT_ATTRS[(_A, f'tvAuthType{_i}')] = ['android:layout_width="108dp"', 'android:layout_height="match_parent"',
                                             f'android:layout_gravity="{_g}"', 'android:gravity="center"',
                                             'android:backgroundTint="#757575"']
LAYOUT_ATTRS[(_A, 'tvAuthType1')] += ['android:background="@drawable/bg_auth_tab_grey"']
for _v, _g in (('dash1', 'start|center_vertical'), ('dash2', 'end|center_vertical')):
    LAYOUT_ATTRS[(_A, _v)] = ['android:layout_width="1dp"', 'android:layout_height="20dp"', f'android:layout_gravity="{_g}"',
                              'android:layout_marginStart="109dp"' if _v == 'dash1' else 'android:layout_marginEnd="109dp"']
    BACKGROUND[(_A, _v)] = '#BDBDBD'
# the field rows: the field's icon (its listener sets the picture), the field taking the width, its clear button
# (shown by the field's listener while it holds text)
for _row, _ic, _f, _clr, _hint in (('vgPhone', 'ivPhone', 'vgPhoneNumberField', 'ivClearPhone', None),
                                   ('vgEmail', 'ivEmail', 'vgEmailField', 'ivClearEmail', 'E-mail'),
                                   ('vgLogin', 'ivLogin', 'vgLoginField', 'ivClearLogin', 'Login'),
                                   ('vgPassword', 'ivPassword', 'vgPasswordField', 'btnVisibilityPassword', 'Password')):
    ORDER[(_A, _row)] = [_ic, _f, _clr]
    LAYOUT_ATTRS[(_A, _row)] = ['android:layout_width="match_parent"', 'android:orientation="horizontal"', 'android:gravity="center_vertical"',
                                'android:layout_marginTop="8dp"']
    LAYOUT_ATTRS[(_A, _ic)] = ['android:layout_width="24dp"', 'android:layout_height="24dp"']
    LAYOUT_ATTRS[(_A, _f)] = ['android:layout_width="0dp"', 'android:layout_weight="1"', 'android:layout_marginStart="8dp"']
    if _hint:
        LAYOUT_ATTRS[(_A, _f)].append(f'app:reg_text_5_hint="{_hint}"')
    if _clr != 'btnVisibilityPassword':
        LAYOUT_ATTRS[(_A, _clr)] = ['android:src="@drawable/ic_clear_input"', 'android:visibility="gone"']
# the error line: AuthTypesHelper shows it on a tab's first mistake (showError) and hides it on a tab without one
LAYOUT_ATTRS[(_A, 'tvError')] = ['android:text="Wrong login or password"', 'android:textColor="@color/red"',
                                 'android:visibility="gone"', 'android:layout_marginTop="4dp"']
LAYOUT_ATTRS[(_A, 'btnForgetPassword')] = ['android:layout_gravity="end"', 'android:layout_marginTop="8dp"']
LAYOUT_ATTRS[(_A, 'btnLogIn')] = ['android:layout_width="match_parent"', 'android:layout_height="48dp"',
                                  'android:layout_marginTop="16dp"', 'android:gravity="center"', 'android:textStyle="bold"',
                                  'android:background="@color/colorAccent"', 'android:textColor="#212121"']
LAYOUT_ATTRS[(_A, 'vgRegistration')] = ['android:layout_width="match_parent"', 'android:gravity="center_horizontal"',
                                        'android:layout_marginTop="8dp"']
LAYOUT_ATTRS[(_A, 'btnRegister')] = ['android:padding="12dp"']
LAYOUT_ATTRS[(_A, 'vgEmailFeedBack')] += ['android:layout_width="match_parent"', 'android:layout_marginTop="8dp"']
for _v in ('tvEmailFeedbackHint', 'tilFeedbackEmail', 'etFeedbackEmail', 'btnSendFeedbackEmail', 'btnSendFeedbackEmailSuccess'):
    LAYOUT_ATTRS[(_A, _v)] = ['android:layout_width="match_parent"']
LAYOUT_ATTRS[(_A, 'tilFeedbackEmail')] += ['android:hint="E-mail"']
# the feedback field's clear button: ClearTextUtils.setOn shows it while the field has the focus
LAYOUT_ATTRS[(_A, 'incClearFeedbackEmail')] = ['android:layout_width="24dp"', 'android:layout_height="24dp"',
                                               'android:layout_gravity="end"', 'android:visibility="gone"']
# the clear button's own layout (ClearTextUtils gives it no picture): a plain shape to tap
LAYOUT_ATTRS[('view_clear_text', '')] = ['android:src="@drawable/ic_clear_input"']
# the app's input fields (AbsRegTextInputLayout: RegTextInputLayout, RegPhoneTextInputLayout): the label (tvReg) lies
# over the empty field as its hint, and a focus or text moves the field 8 dp down and the label 8 dp up (animateFocus):
# a field of 64 dp, the edit text across it at its bottom, the label at its middle
for _l, _et in (('layout_reg_text_input_layout', 'etReg'), ('layout_reg_phone_text_input_layout', 'etRegMask')):
    LAYOUT_ATTRS[(_l, '')] = ['android:layout_height="64dp"']
    LAYOUT_ATTRS[(_l, _et)] = ['android:layout_width="match_parent"', 'android:layout_gravity="bottom"',
                               'android:layout_marginBottom="8dp"', 'android:textSize="15sp"']
    LAYOUT_ATTRS[(_l, 'tvReg')] = ['android:layout_gravity="center_vertical"', 'android:layout_marginStart="4dp"',
                                   'android:textSize="13sp"', 'android:textColor="@color/gray_6d7278"']
# the sign-in's wrong-data dialog (AuthFragment.showAuthErrorDialog): title, message, then its three choices
COLUMN['dialog_auth_incorrect_data'] = ['tvTitle', 'tvMessage', 'tvRestorePassword', 'tvReg', 'tvCancel']
LAYOUT_ATTRS[('dialog_auth_incorrect_data', '')] = ['android:padding="16dp"']
LAYOUT_ATTRS[('dialog_auth_incorrect_data', 'tvTitle')] = ['android:textStyle="bold"', 'android:textSize="18sp"']
LAYOUT_ATTRS[('dialog_auth_incorrect_data', 'tvMessage')] = ['android:layout_marginTop="8dp"', 'android:layout_marginBottom="8dp"']
for _v in ('tvRestorePassword', 'tvReg', 'tvCancel'):
    LAYOUT_ATTRS[('dialog_auth_incorrect_data', _v)] = ['android:layout_width="match_parent"', 'android:paddingTop="12dp"',
                                                        'android:paddingBottom="12dp"']
LAYOUT_ATTRS[('dialog_auth_incorrect_data', 'tvReg')] += ['android:text="Register"']
# the progress dialog (BaseFragment.showLoadingDialog): its text beside the spinner
LAYOUT_ATTRS[('dialog_progress', '')] = ['android:padding="16dp"']
LAYOUT_ATTRS[('dialog_progress', 'tvText')] = ['android:layout_gravity="center_vertical"', 'android:layout_marginStart="64dp"']
# the registration form that the sign-in's registration link opens (MenuRouter.openRegistration: the stand-in's type 1,
# RegistrationFragment, added): an opaque root; the status bar's place, the toolbar, the step's progress (setProgress
# 0/20/40 of a bar), then vgContent, the screen's mainView, holding llContent (its touch listener hides the keyboard),
# which holds the form: title, phone, password, the promo code's link and its field (the link's tap shows the field
# and hides the link), the button and the agreement text
_R = 'registration_fragment'
PARENT[_R] = {'llContent': '@vgContent',
              **{v: '@llContent' for v in ('tvTitle', 'inputPhone', 'inputPassword', 'tvLinkPromo', 'inputPromoCode', 'btnRegister',
                                           'tvAgreement')}}
COLUMN[_R] = ['statusBar', 'incRegToolbar', 'progressBar', '*vgContent']
COLUMN[(_R, 'llContent')] = ['tvTitle', 'inputPhone', 'inputPassword', 'tvLinkPromo', 'inputPromoCode', 'btnRegister', 'tvAgreement']
# the restore screen that the sign-in's restore link opens (openRestorePass -> ChangePasswordInputDataFragment, added):
# the same frame; its steps show the phone (setupViewsPhone), then the birth date or the SMS code (setupViewsDate,
# setupViewsSms), each showing and hiding the inputs it needs
_P = 'change_password_input_data_fragment'
PARENT[_P] = {'llContent': '@vgContent',
              **{v: '@llContent' for v in ('tvTitlePhone', 'tvDescriptionPhone', 'inputPhone', 'inputDateView', 'tvErrorDate',
                                           'inputSmsCodeView', 'resendSmsView', 'btnContinue')}}
COLUMN[_P] = ['statusBar', 'incRegToolbar', 'progressBar', '*vgContent']
COLUMN[(_P, 'llContent')] = ['tvTitlePhone', 'tvDescriptionPhone', 'inputPhone', 'inputDateView', 'tvErrorDate',
                             'inputSmsCodeView', 'resendSmsView', 'btnContinue']
for _l, _kids in ((_R, COLUMN[(_R, 'llContent')]), (_P, COLUMN[(_P, 'llContent')])):
    LAYOUT_ATTRS[(_l, '')] = ['android:background="#FFFFFF"', 'android:clickable="true"']
    LAYOUT_ATTRS[(_l, 'incRegToolbar')] = ['android:layout_height="56dp"']
    LAYOUT_ATTRS[(_l, 'progressBar')] = ['style="?android:attr/progressBarStyleHorizontal"', 'android:layout_width="match_parent"',
                                         'android:max="100"']
    LAYOUT_ATTRS[(_l, 'vgContent')] = ['android:layout_width="match_parent"']
    LAYOUT_ATTRS[(_l, 'llContent')] = ['android:layout_width="match_parent"', 'android:layout_height="match_parent"',
                                       'android:padding="16dp"']
    for _v in _kids:
        LAYOUT_ATTRS[(_l, _v)] = ['android:layout_width="match_parent"', 'android:layout_marginTop="8dp"']
LAYOUT_ATTRS[(_R, 'tvTitle')] += ['android:text="Registration"', 'android:textSize="20sp"', 'android:textStyle="bold"']
LAYOUT_ATTRS[(_R, 'inputPromoCode')] += ['android:visibility="gone"']
LAYOUT_ATTRS[(_R, 'tvLinkPromo')] = ['android:layout_marginTop="8dp"']
LAYOUT_ATTRS[(_P, 'tvTitlePhone')] += ['android:textSize="20sp"', 'android:textStyle="bold"']
# hidden by the phone step (setupViewsPhone, shown by the date and SMS steps); the date's error line is shown on a
# wrong date only (tvErrorDate.gone() on each step)
for _v in ('inputDateView', 'tvErrorDate', 'inputSmsCodeView', 'resendSmsView'):
    LAYOUT_ATTRS[(_P, _v)] += ['android:visibility="gone"']
LAYOUT_ATTRS[(_P, 'tvErrorDate')] += ['android:textColor="@color/red"']
# the registration toolbar: back (vgBack, its arrow and word) at the start, the logo in the middle, the sign-in link
# (tvAuth, which RegistrationFragment and RegistrationSmsFragment make open the sign-in) at the end
_T = 'toolbar_registration'
PARENT[_T] = {'ivBack': '@vgBack', 'tvBack': '@vgBack'}
LAYOUT_ATTRS[(_T, 'vgBack')] = ['android:layout_height="match_parent"', 'android:orientation="horizontal"', 'android:layout_gravity="start"', 'android:gravity="center_vertical"',
                                'android:paddingStart="16dp"', 'android:paddingEnd="16dp"']
LAYOUT_ATTRS[(_T, 'tvBack')] = ['android:layout_marginStart="8dp"']
LAYOUT_ATTRS[(_T, 'ivToolbarLogo')] = ['android:layout_gravity="center"']
LAYOUT_ATTRS[(_T, 'tvAuth')] = ['android:layout_height="match_parent"', 'android:layout_gravity="end"', 'android:gravity="center_vertical"',
                                'android:paddingStart="16dp"', 'android:paddingEnd="16dp"', 'android:text="Sign in"',
                                'android:maxWidth="150dp"', 'android:maxLines="2"']
# the registration views' own layouts (registration2.view): each is a block of the width, its height its content's
for _l in ('input_phone_view', 'layout_input_password', 'input_promocode_view', 'input_date_view', 'input_sms_code_view',
           'resend_sms_view', 'registration_button_view'):
    LAYOUT_ATTRS[(_l, '')] = ['android:layout_height="wrap_content"']
# InputPhoneView: the mask (etPhoneMask, set to the typed text) lies under the typed number (etPhone), the border under
# both (vBorder, coloured by focus and error), the phone icon (tinted) at the field's start and the clear button
# (vgClear, shown while a number is typed) at its end, the error line under (shown by showInputRequirements)
_I = 'input_phone_view'
COLUMN[_I] = ['etPhoneMask', 'etPhone', 'vBorder', 'ivPhone', 'vgClear', 'tvError']
for _v in ('etPhoneMask', 'etPhone'):
    LAYOUT_ATTRS[(_I, _v)] = ['android:layout_width="match_parent"', 'android:layout_height="48dp"', 'android:paddingStart="36dp"',
                              'android:paddingEnd="56dp"', 'android:background="@null"']
# the mask only shows the typed number's remaining places: the number's own field (etPhone) over it takes the taps
LAYOUT_ATTRS[(_I, 'etPhoneMask')] += ['android:textColor="@color/grey"', 'android:hint="Phone number"', 'android:clickable="false"',
                                      'android:focusable="false"', 'android:focusableInTouchMode="false"']
LAYOUT_ATTRS[(_I, 'etPhone')] += ['android:layout_marginTop="-48dp"']
LAYOUT_ATTRS[(_I, 'vBorder')] = ['android:layout_width="match_parent"', 'android:layout_height="1dp"']
BACKGROUND[(_I, 'vBorder')] = '#BDBDBD'
LAYOUT_ATTRS[(_I, 'ivPhone')] = ['android:layout_marginTop="-37dp"', 'android:layout_marginStart="4dp"']
LAYOUT_ATTRS[(_I, 'vgClear')] = ['android:layout_gravity="end"', 'android:layout_marginTop="-32dp"', 'android:visibility="gone"']
LAYOUT_ATTRS[(_I, 'tvError')] = ['android:layout_marginTop="16dp"', 'android:textColor="@color/red"', 'android:visibility="gone"']
# InputPasswordView: vgPassword holds the field: the focus/error line (vgBackgroundActive, coloured and shown by focus
# and error) at its bottom, the lock icon at the start, the field, its hint over the empty field (shown while it is
# empty) and the eye (shown while a password is typed) at the end; the error line under (setupErrorState)
_W = 'layout_input_password'
PARENT[_W] = {v: '@vgPassword' for v in ('vgBackgroundActive', 'ivPasswordLock', 'etPassword', 'tvPasswordHint', 'btnVisibilityPassword')}
COLUMN[_W] = ['vgPassword', 'tvError']
LAYOUT_ATTRS[(_W, 'vgPassword')] = ['android:layout_width="match_parent"', 'android:layout_height="48dp"']
LAYOUT_ATTRS[(_W, 'vgBackgroundActive')] = ['android:layout_width="match_parent"', 'android:layout_height="2dp"',
                                            'android:layout_gravity="bottom"']
LAYOUT_ATTRS[(_W, 'ivPasswordLock')] = ['android:layout_width="24dp"', 'android:layout_height="24dp"',
                                        'android:layout_gravity="start|center_vertical"', 'android:layout_marginStart="4dp"']
LAYOUT_ATTRS[(_W, 'etPassword')] = ['android:layout_width="match_parent"', 'android:layout_height="match_parent"',
                                    'android:paddingStart="36dp"', 'android:paddingEnd="40dp"', 'android:background="@null"']
LAYOUT_ATTRS[(_W, 'tvPasswordHint')] = ['android:layout_gravity="start|center_vertical"', 'android:layout_marginStart="36dp"',
                                        'android:text="Password"']
LAYOUT_ATTRS[(_W, 'btnVisibilityPassword')] = ['android:layout_gravity="end|center_vertical"', 'android:visibility="gone"']
LAYOUT_ATTRS[(_W, 'tvError')] = ['android:textColor="@color/red"', 'android:visibility="gone"']
BACKGROUND[(_W, 'vgPassword')] = '#F2F2F2'
# InputPromoCodeView, InputDateView: vgRootBg holds the field: the focus line (vgBackground, shown by focus and error)
# at its bottom, the icon at the start, the field and its hint; the error label under (shown on a refused code or date)
for _l, _f in (('input_promocode_view', ['etPromoCode', 'tvPromoCodeHint']), ('input_date_view', ['tvDateHint'])):
    PARENT[_l] = {v: '@vgRootBg' for v in ['vgBackground', 'image'] + _f}
    COLUMN[_l] = ['vgRootBg', 'tvDangerLabel']
    LAYOUT_ATTRS[(_l, 'vgRootBg')] = ['android:layout_width="match_parent"', 'android:layout_height="48dp"']
    BACKGROUND[(_l, 'vgRootBg')] = '#F2F2F2'
    LAYOUT_ATTRS[(_l, 'vgBackground')] = ['android:layout_width="match_parent"', 'android:layout_height="2dp"',
                                          'android:layout_alignParentBottom="true"']
    LAYOUT_ATTRS[(_l, 'image')] = ['android:layout_centerVertical="true"', 'android:layout_marginStart="4dp"']
    for _v in _f:
        LAYOUT_ATTRS[(_l, _v)] = ['android:layout_centerVertical="true"', 'android:layout_marginStart="36dp"']
    LAYOUT_ATTRS[(_l, 'tvDangerLabel')] = ['android:textColor="@color/red"', 'android:visibility="gone"']
LAYOUT_ATTRS[('input_promocode_view', 'etPromoCode')] += ['android:layout_width="match_parent"', 'android:background="@null"']
LAYOUT_ATTRS[('input_promocode_view', 'tvPromoCodeHint')] += ['android:text="Promo code"']
LAYOUT_ATTRS[('input_date_view', 'tvDateHint')] += ['android:text="Date of birth"']
# InputSmsCodeView: its title, the phone and the description, then the five cells in a row (linearLayout4), the wrong
# code's line under them (shown on a refused code)
_S = 'input_sms_code_view'
PARENT[_S] = {f'etCodeNumber{i}': '@linearLayout4' for i in range(1, 6)}
COLUMN[_S] = ['tvTitle', 'tvPhoneNumber', 'tvDescription', 'linearLayout4', 'tvWrongCode']
LAYOUT_ATTRS[(_S, 'linearLayout4')] = ['android:layout_width="0dp"', 'android:orientation="horizontal"', 'app:layout_constraintEnd_toEndOf="parent"',
                                       'android:layout_marginTop="8dp"']
for _i in range(1, 6):
    LAYOUT_ATTRS[(_S, f'etCodeNumber{_i}')] = ['android:layout_width="0dp"', 'android:layout_weight="1"', 'android:gravity="center"',
                                              'android:layout_marginStart="4dp"', 'android:layout_marginEnd="4dp"',
                                              'android:textSize="20sp"', 'android:textStyle="bold"']
LAYOUT_ATTRS[(_S, 'tvWrongCode')] = ['android:textColor="@color/red"', 'android:visibility="gone"']
LAYOUT_ATTRS[('resend_sms_view', 'btnResendSms')] = ['android:paddingTop="12dp"', 'android:paddingBottom="12dp"']
# ButtonRegistrationView: the card (ivBtnBackground, whose fill setBackgroundOrangeStroke sets) holds the coloured
# background (background, coloured by setBackgroundOrange), which holds the word and the Tinkoff icon (shown by
# setBackgroundForTinkoffID)
_B = 'registration_button_view'
PARENT[_B] = {'background': '@ivBtnBackground', 'tvText': '@background', 'ivTinkoffId': '@background'}
LAYOUT_ATTRS[(_B, 'ivBtnBackground')] = ['android:layout_width="match_parent"', 'android:layout_height="48dp"']
LAYOUT_ATTRS[(_B, 'background')] = ['android:layout_width="match_parent"', 'android:layout_height="match_parent"']
LAYOUT_ATTRS[(_B, 'tvText')] = ['android:layout_gravity="center"', 'android:textStyle="bold"']
LAYOUT_ATTRS[(_B, 'ivTinkoffId')] = ['android:layout_gravity="start|center_vertical"', 'android:layout_marginStart="16dp"',
                                      'android:visibility="gone"']

# The fast-bet panel, the success panel, the coupon, the event details: the views one under the other on a phone of
# 360 x 740 dp.
# The fast-bet panel (MakeOrdinarBetController) and the success panel (MakeBetSuccessController) hold their content in
# clRoot (the success controller tints its background): a white card, a column from the event's title to the make-bet
# button; the odd at the end of the outcome's row; the sum field with its hint over it (hidden once a sum is typed),
# the max button beside it; the quick sums under it; the make-bet, confirm, sign-in and sign-up buttons (one shows at a
# time) share the bottom row; after the bet, the accepted banner, the stake and the two subscribe rows (icon, word,
# switch). groupSubscribe stays in clRoot with the vgSubscribe it hides.
_SPAN = ['android:layout_width="0dp"', _CE]
_DIVIDER = ['android:layout_width="0dp"', _CE, 'android:layout_height="1dp"', 'android:background="#E0E0E0"',
            'android:layout_marginTop="8dp"', 'android:layout_marginBottom="8dp"']
for _l in ('make_ordinar_panel', 'make_bet_success_panel'):
    _fav = {'tvTitleFavTeamDeduction': '@vgFavTeamDeduction', 'tvFavTeamDeduction': '@vgFavTeamDeduction',
            'ivFavTeamDeduction': '@vgFavTeamDeduction', 'tvTitleFavTeamEuro': '@vgFavTeamEuro',
            'tvTitleFavTeamExpectedBonus': '@vgFavTeamExpectedBonus', 'tvFavTeamExpectedBonus': '@vgFavTeamExpectedBonus',
            'ivFavTeamExpectedBonus': '@vgFavTeamExpectedBonus',
            'vgFavTeamDeduction': '@vgFavTeam', 'vFavDivider1': '@vgFavTeam', 'vgFavTeamEuro': '@vgFavTeam',
            'vFavDivider2': '@vgFavTeam', 'vgFavTeamExpectedBonus': '@vgFavTeam', 'vFavDivider3': '@vgFavTeam'}
    PARENT[_l] = {**PARENT.get(_l, {}), **_fav,
                  'ivSubscribe': '@vgSubscribe', 'tvSubscribe': '@vgSubscribe', 'switchSubscribeOnBet': '@vgSubscribe',
                  'ivSubscribeOnCourse': '@vgSubscribeOnCourse', 'tvSubscribeOnCourse': '@vgSubscribeOnCourse',
                  'switchSubscribeOnCourse': '@vgSubscribeOnCourse'}
    ORDER[(_l, 'vgSubscribe')] = ['ivSubscribe', 'tvSubscribe', 'switchSubscribeOnBet']
    ORDER[(_l, 'vgSubscribeOnCourse')] = ['ivSubscribeOnCourse', 'tvSubscribeOnCourse', 'switchSubscribeOnCourse']
    ORDER[(_l, 'vgFavTeam')] = ['vgFavTeamDeduction', 'vFavDivider1', 'vgFavTeamEuro', 'vFavDivider2', 'vgFavTeamExpectedBonus',
                                'vFavDivider3']
    LAYOUT_ATTRS[(_l, 'clRoot')] = ['android:layout_width="match_parent"', 'android:background="#FFFFFF"', 'android:padding="12dp"']
    LAYOUT_ATTRS[(_l, 'vStrip')] = ['android:layout_width="40dp"', 'android:layout_height="4dp"', _CE, 'android:background="#BDBDBD"']
    for _v in ('vgSubscribe', 'vgSubscribeOnCourse'):
        LAYOUT_ATTRS[(_l, _v)] = _SPAN + ['android:orientation="horizontal"', 'android:gravity="center_vertical"', 'android:minHeight="48dp"']
    for _v in ('tvSubscribe', 'tvSubscribeOnCourse'):
        LAYOUT_ATTRS[(_l, _v)] = ['android:layout_width="0dp"', 'android:layout_weight="1"', 'android:layout_marginStart="8dp"']
    for _v in ('vDividerTop', 'vDividerBottom', 'vDividerBottom2'):
        LAYOUT_ATTRS[(_l, _v)] = list(_DIVIDER)
    LAYOUT_ATTRS[(_l, 'vgFavTeam')] = _SPAN + ['android:orientation="vertical"']
    for _v in ('vFavDivider1', 'vFavDivider2', 'vFavDivider3'):
        LAYOUT_ATTRS[(_l, _v)] = ['android:layout_width="match_parent"', 'android:layout_height="1dp"', 'android:background="#E0E0E0"']
    for _v in ('vgFavTeamDeduction', 'vgFavTeamEuro', 'vgFavTeamExpectedBonus'):
        LAYOUT_ATTRS[(_l, _v)] = ['android:layout_width="match_parent"', 'android:minHeight="32dp"']
    for _v in ('tvFavTeamDeduction', 'tvFavTeamExpectedBonus'):
        LAYOUT_ATTRS[(_l, _v)] = ['android:layout_gravity="end|center_vertical"', 'android:layout_marginEnd="32dp"']
    for _v in ('ivFavTeamDeduction', 'ivFavTeamExpectedBonus'):
        LAYOUT_ATTRS[(_l, _v)] = ['android:layout_gravity="end|center_vertical"']
    for _v in ('tvTitleFavTeamDeduction', 'tvTitleFavTeamEuro', 'tvTitleFavTeamExpectedBonus'):
        LAYOUT_ATTRS[(_l, _v)] = ['android:layout_gravity="start|center_vertical"']
    # the odd at the end of the outcome's row: the old odd and the arrows of its change before it
    LAYOUT_ATTRS[(_l, 'tvTeamTitles')] = _SPAN
    LAYOUT_ATTRS[(_l, 'tvOutcome')] = ['android:textSize="16sp"']
    LAYOUT_ATTRS[(_l, 'tvKoef')] = [_CE, 'app:layout_constraintBaseline_toBaselineOf="@id/tvOutcome"', 'android:textSize="16sp"']
    LAYOUT_ATTRS[(_l, 'tvKoefText')] = ['app:layout_constraintEnd_toStartOf="@id/tvKoef"', 'app:layout_constraintBaseline_toBaselineOf="@id/tvOutcome"',
                                        'android:layout_marginEnd="4dp"']

_l = 'make_ordinar_panel'
PARENT[_l] = {**PARENT[_l], 'etSum': '@vgInputSum', 'tvSumHint': '@vgInputSum', 'viewSumBlock': '@vgInputSum',
              'tvShowMaxBet': '@vgMaxBetSum', 'vShowMaxProgress': '@vgMaxBetSum',
              'vgInputSum': '@vgSum', 'vgMaxBetSum': '@vgSum', 'ivDoubleArrow': '@vgSum',
              'tvPossibleWinning': '@vgPossibleWin', 'tvPayout': '@vgPossibleWin',
              'tvVirtualFreeBetLabel': '@vgVirtualFreeBet', 'tvVirtualFreeBet': '@vgVirtualFreeBet',
              'tvConfirmChanges': '@vgMakeBet', 'tvAuth': '@vgMakeBet', 'tvRegistration': '@vgMakeBet'}
_col = ['vStrip', 'ivSport', 'tvTeamTitles', 'tvOutcomeDescription', 'tvOutcome', 'vDividerTop', 'vgSum', 'incDefaultBetSum',
        'vgPossibleWin', 'vgVirtualFreeBet', 'tvFreeBet', 'vgFavTeam', 'vgBetAccepted', 'tvBetSums', 'vgSubscribe', 'vDividerBottom2',
        'vgSubscribeOnCourse', 'vDividerBottom', 'vgMakeBet']
PARENT[_l].update({v: '@clRoot' for v in _col + ['tvKoefText', 'tvKoef', 'tvOldKoef', 'ivKoefArrow', 'ivKoefElevatedArrow',
                                                 'groupSubscribe', 'cvSubscribe', 'cvSubscribeOnCourse']})
COLUMN[(_l, 'clRoot')] = _col
ORDER[(_l, 'vgSum')] = ['vgInputSum', 'vgMaxBetSum', 'ivDoubleArrow']
ORDER[(_l, 'vgInputSum')] = ['etSum', 'tvSumHint', 'viewSumBlock']
ORDER[(_l, 'vgMakeBet')] = ['tvMakeBet', 'tvConfirmChanges', 'tvAuth', 'tvRegistration']
LAYOUT_ATTRS[(_l, 'vgSum')] = _SPAN + ['android:orientation="horizontal"', 'android:gravity="center_vertical"']
LAYOUT_ATTRS[(_l, 'vgInputSum')] = ['android:layout_width="0dp"', 'android:layout_weight="1"']
LAYOUT_ATTRS[(_l, 'etSum')] = ['android:layout_width="match_parent"']
LAYOUT_ATTRS[(_l, 'tvSumHint')] = ['android:layout_gravity="start|center_vertical"', 'android:layout_marginStart="4dp"', 'android:textColor="#9E9E9E"']
LAYOUT_ATTRS[(_l, 'viewSumBlock')] = ['android:layout_gravity="end|center_vertical"']
LAYOUT_ATTRS[(_l, 'vgMaxBetSum')] = ['android:minHeight="48dp"', 'android:paddingStart="12dp"', 'android:paddingEnd="12dp"']
LAYOUT_ATTRS[(_l, 'tvShowMaxBet')] = ['android:layout_gravity="center"']
LAYOUT_ATTRS[(_l, 'vShowMaxProgress')] = ['android:layout_gravity="center"']
LAYOUT_ATTRS[(_l, 'incDefaultBetSum')] = _SPAN
LAYOUT_ATTRS[(_l, 'vgPossibleWin')] = _SPAN + ['android:orientation="horizontal"']
LAYOUT_ATTRS[(_l, 'tvPossibleWinning')] = ['android:layout_width="0dp"', 'android:layout_weight="1"']
LAYOUT_ATTRS[(_l, 'vgVirtualFreeBet')] = _SPAN + ['android:minHeight="40dp"']
LAYOUT_ATTRS[(_l, 'tvVirtualFreeBetLabel')] = ['android:layout_gravity="start|center_vertical"']
LAYOUT_ATTRS[(_l, 'tvVirtualFreeBet')] = ['android:layout_gravity="end|center_vertical"']
LAYOUT_ATTRS[(_l, 'vgBetAccepted')] = _SPAN
LAYOUT_ATTRS[(_l, 'vgMakeBet')] = _SPAN + ['android:orientation="horizontal"']
for _v in ('tvMakeBet', 'tvConfirmChanges', 'tvAuth', 'tvRegistration'):
    LAYOUT_ATTRS[(_l, _v)] = ['android:layout_width="0dp"', 'android:layout_weight="1"', 'android:minHeight="48dp"', 'android:gravity="center"',
                              'android:background="#FF6A13"', 'android:textColor="#FFFFFF"', 'android:layout_marginStart="2dp"']
LAYOUT_ATTRS[(_l, 'tvOldKoef')] = ['app:layout_constraintEnd_toStartOf="@id/ivKoefArrow"', 'app:layout_constraintBaseline_toBaselineOf="@id/tvOutcome"',
                                   'android:layout_marginEnd="4dp"']
LAYOUT_ATTRS[(_l, 'ivKoefArrow')] = ['app:layout_constraintEnd_toStartOf="@id/ivKoefElevatedArrow"', 'app:layout_constraintTop_toTopOf="@id/tvOutcome"']
LAYOUT_ATTRS[(_l, 'ivKoefElevatedArrow')] = ['app:layout_constraintEnd_toStartOf="@id/tvKoef"', 'app:layout_constraintTop_toTopOf="@id/tvOutcome"']
LAYOUT_ATTRS[(_l, 'tvKoefText')] = ['app:layout_constraintEnd_toStartOf="@id/tvOldKoef"', 'app:layout_constraintBaseline_toBaselineOf="@id/tvOutcome"',
                                    'android:layout_marginEnd="4dp"']

# the success panel: the banner holds the title (its tap closes the panel, as the fast-bet panel's banner does), then the
# event, the stake with the odd at its end, the express bonus and the two subscribe rows; the close button at the top's end
_l = 'make_bet_success_panel'
_col = ['vStrip', 'vgBetAccepted', 'ivSport', 'tvTeamTitles', 'tvOutcomeDescription', 'tvBetSums', 'vgExpressBonus', 'vgFavTeam',
        'vDividerTop', 'vgSubscribe', 'vDividerBottom2', 'vgSubscribeOnCourse', 'vDividerBottom']
PARENT[_l] = {**PARENT[_l], 'tvOutcome': '@vgBetAccepted', 'tvExpressBonus': '@vgExpressBonus'}
PARENT[_l].update({v: '@clRoot' for v in _col + ['tvKoefText', 'tvKoef', 'ivClose', 'groupOrdinar', 'cvSubscribe', 'cvSubscribeOnCourse']})
COLUMN[(_l, 'clRoot')] = _col
LAYOUT_ATTRS[(_l, 'vgBetAccepted')] = _SPAN + ['android:minHeight="40dp"', 'android:background="#E8F5E9"']
LAYOUT_ATTRS[(_l, 'tvOutcome')] = ['android:layout_gravity="start|center_vertical"', 'android:layout_marginStart="8dp"', 'android:textSize="16sp"']
LAYOUT_ATTRS[(_l, 'tvKoef')] = [_CE, 'app:layout_constraintBaseline_toBaselineOf="@id/tvBetSums"', 'android:textSize="16sp"']
LAYOUT_ATTRS[(_l, 'tvKoefText')] = ['app:layout_constraintEnd_toStartOf="@id/tvKoef"', 'app:layout_constraintBaseline_toBaselineOf="@id/tvBetSums"',
                                    'android:layout_marginEnd="4dp"']
LAYOUT_ATTRS[(_l, 'ivClose')] = [_CE, 'app:layout_constraintTop_toTopOf="parent"']
LAYOUT_ATTRS[(_l, 'vgExpressBonus')] = _SPAN

# the coupon sheet (CouponFragment): the tab row at the top (llTabs holds the three tabs, which CouponFragment weighs in
# LinearLayout params, the dashes between them and the settings button), the pages under it; the progress and its overlay
# start gone (blockScreen shows both, unblockScreen hides them), as does the black overlay (setVisibilityBlackOverlay);
# an opaque sheet over the main screen
_l = 'coupon_fragment'
PARENT[_l] = {**{v: '@llTabs' for v in ('tvOrdinarTab', 'dash1', 'tvExpressTab', 'dash2', 'tvSystemTab', 'ivSettingsConfirmChanges')},
              'llTabs': '@vgTabs'}
ORDER[(_l, 'llTabs')] = ['tvOrdinarTab', 'dash1', 'tvExpressTab', 'dash2', 'tvSystemTab', 'ivSettingsConfirmChanges']
ORDER[_l] = ['vgTabs', 'viewPager', 'vgRoot', 'rootView', 'blackOverlay', 'vNavBarOverlay', 'vOverlay', 'vProgressOverlay', 'progressBar']
LAYOUT_ATTRS[(_l, '')] = ['android:background="#FFFFFF"']
LAYOUT_ATTRS[(_l, 'vgTabs')] = ['android:layout_width="match_parent"', 'android:padding="8dp"']
LAYOUT_ATTRS[(_l, 'llTabs')] = ['android:layout_width="match_parent"', 'android:layout_height="40dp"', 'android:orientation="horizontal"',
                                'android:gravity="center_vertical"']
for _v in ('tvOrdinarTab', 'tvExpressTab', 'tvSystemTab'):
    LAYOUT_ATTRS[(_l, _v)] = ['android:layout_width="0dp"', 'android:layout_height="match_parent"', 'android:layout_weight="1"',
                              'android:gravity="center"', 'android:textColor="#656877"']
for _v in ('dash1', 'dash2'):
    LAYOUT_ATTRS[(_l, _v)] = ['android:layout_width="1dp"', 'android:layout_height="20dp"', 'android:background="#BDBDBD"']
LAYOUT_ATTRS[(_l, 'ivSettingsConfirmChanges')] = ['android:layout_width="40dp"', 'android:layout_height="40dp"', 'android:padding="8dp"']
LAYOUT_ATTRS[(_l, 'viewPager')] = ['android:layout_marginTop="56dp"']
LAYOUT_ATTRS[(_l, 'progressBar')] = ['android:layout_gravity="center"', 'android:visibility="gone"']
LAYOUT_ATTRS[(_l, 'vProgressOverlay')] = ['android:layout_width="match_parent"', 'android:layout_height="match_parent"', 'android:visibility="gone"']
LAYOUT_ATTRS[(_l, 'blackOverlay')] = ['android:layout_width="match_parent"', 'android:layout_height="match_parent"', 'android:visibility="gone"',
                                      'android:background="#66000000"']
# the coupon sheet's frame: the fragment's container fills the sheet; the line is a line
LAYOUT_ATTRS[('coupon_controller', 'coupon_container')] = ['android:layout_width="match_parent"', 'android:layout_height="match_parent"']
LAYOUT_ATTRS[('coupon_controller', 'vLine')] = ['android:layout_width="match_parent"', 'android:layout_height="1dp"']

# the coupon's express page: the make-bet panel at the bottom (CouponExpressFragment moves it up by a bottom margin for
# the quick sums, which stand at the bottom when the keyboard is open), the bets list above it
_l = 'fragment_coupon_express'
LAYOUT_ATTRS[(_l, 'incCouponExpressMakeBet')] = ['android:layout_gravity="bottom"']
LAYOUT_ATTRS[(_l, 'incDefaultBetSum')] = ['android:layout_gravity="bottom"']
# its make-bet panel (vgMakeBet takes the touches that close the keyboard): the express odd, the sum field with its hint
# over it (hidden once a sum is typed) and the max button, the payout, the free bet, the button
_l = 'layout_coupon_express_make_bet'
PARENT[_l] = {**PARENT[_l], **{v: '@vgMakeBet' for v in ('llExpressKf', 'vgBottom', 'tvSumHint', 'tvPayout', 'tvPayoutSum', 'vgFreeBet',
                                                          'tvVirtualFreeBetLabel', 'btnAction')},
              **{v: '@llExpressKf' for v in ('tvKf', 'tvExpressKoef', 'ivTotalKoefArrow')},
              **{v: '@vgBottom' for v in ('etSum', 'tvShowMax', 'vShowMaxProgress')}}
ORDER[_l] = ['vBackground', 'vShadow', 'vgMakeBet']
ORDER[(_l, 'llExpressKf')] = ['tvKf', 'tvExpressKoef', 'ivTotalKoefArrow']
ORDER[(_l, 'vgBottom')] = ['etSum', 'tvShowMax', 'vShowMaxProgress']
COLUMN[(_l, 'vgMakeBet')] = ['llExpressKf', 'vgBottom', 'tvPayout', 'vgFreeBet', 'tvVirtualFreeBetLabel', 'btnAction']
ORDER[(_l, 'vgMakeBet')] = ['llExpressKf', 'vgBottom', 'tvSumHint', 'tvPayout', 'tvPayoutSum', 'vgFreeBet', 'tvVirtualFreeBetLabel', 'btnAction']
LAYOUT_ATTRS[(_l, '')] = ['android:layout_height="wrap_content"']
LAYOUT_ATTRS[(_l, 'vBackground')] = ['android:layout_width="match_parent"', 'android:layout_height="match_parent"', 'android:background="#FFFFFF"']
LAYOUT_ATTRS[(_l, 'vShadow')] = ['android:layout_width="match_parent"', 'android:layout_height="1dp"', 'android:background="#E0E0E0"']
LAYOUT_ATTRS[(_l, 'vgMakeBet')] = ['android:layout_width="match_parent"', 'android:padding="12dp"']
LAYOUT_ATTRS[(_l, 'llExpressKf')] = ['android:orientation="horizontal"', 'android:gravity="center_vertical"']
LAYOUT_ATTRS[(_l, 'tvKf')] = ['android:layout_marginEnd="4dp"']
LAYOUT_ATTRS[(_l, 'vgBottom')] = ['android:layout_width="match_parent"', 'android:orientation="horizontal"', 'android:gravity="center_vertical"']
LAYOUT_ATTRS[(_l, 'etSum')] = ['android:layout_width="0dp"', 'android:layout_weight="1"']
LAYOUT_ATTRS[(_l, 'tvShowMax')] = ['android:minHeight="48dp"', 'android:gravity="center"', 'android:paddingStart="12dp"', 'android:paddingEnd="12dp"']
LAYOUT_ATTRS[(_l, 'tvSumHint')] = ['android:layout_alignTop="@id/vgBottom"', 'android:layout_alignBottom="@id/vgBottom"',
                                   'android:layout_alignStart="@id/vgBottom"', 'android:gravity="center_vertical"', 'android:paddingStart="4dp"',
                                   'android:textColor="#9E9E9E"']
LAYOUT_ATTRS[(_l, 'tvPayoutSum')] = ['android:layout_alignTop="@id/tvPayout"', 'android:layout_alignParentEnd="true"']
LAYOUT_ATTRS[(_l, 'btnAction')] = ['android:layout_width="match_parent"', 'android:minHeight="48dp"', 'android:gravity="center"',
                                   'android:background="#FF6A13"', 'android:textColor="#FFFFFF"', 'android:layout_marginTop="8dp"']

# a bet of the coupon's express page (BetDelegate): the date row (sport, live marks, date) with the delete button at its
# end, the event, the outcome with the odd at the end (vgKoef, which a blocked sum hides for the lock, holds the odd and
# its arrow; the old odd before it), the multiplier bonus and the no-express note, the divider under the bet; the
# rounded corners' patches in the corners
_l = 'item_bet_in_coupon'
PARENT[_l] = {**{v: '@vgAdditionalInfo' for v in ('ivSportIcon', 'ivLive', 'ivLiveLabel', 'tvAdditionalInfo')},
              **{v: '@vgKoef' for v in ('ivKoefDif', 'ivKoefArrow', 'tvKoef')}, **{v: '@vgBonus' for v in ('ivBonus', 'tvMultiplier')}}
ORDER[(_l, 'vgAdditionalInfo')] = ['ivSportIcon', 'ivLive', 'ivLiveLabel', 'tvAdditionalInfo']
ORDER[(_l, 'vgKoef')] = ['ivKoefDif', 'ivKoefArrow', 'tvKoef']
COLUMN[_l] = ['vgAdditionalInfo', 'tvTeamTitles', 'tvOutcomeDescription', 'tvOutcome', 'vgBonus', 'tvNoExpress', 'tvTitle', 'vgInfo',
              'vgKoefInfo', 'vSpace', 'divView']
LAYOUT_ATTRS[(_l, '')] = ['android:paddingStart="12dp"', 'android:paddingEnd="12dp"', 'android:paddingTop="8dp"']
LAYOUT_ATTRS[(_l, 'vgAdditionalInfo')] = ['android:orientation="horizontal"', 'android:gravity="center_vertical"', 'android:minHeight="24dp"']
LAYOUT_ATTRS[(_l, 'tvTeamTitles')] = ['android:layout_width="0dp"', 'app:layout_constraintEnd_toStartOf="@id/btnDelete"']
LAYOUT_ATTRS[(_l, 'btnDelete')] = ['android:layout_width="40dp"', 'android:layout_height="40dp"', 'android:padding="8dp"',
                                   'app:layout_constraintTop_toTopOf="parent"', 'app:layout_constraintEnd_toEndOf="parent"']
LAYOUT_ATTRS[(_l, 'vgKoef')] = ['android:orientation="horizontal"', 'android:gravity="center_vertical"',
                                'app:layout_constraintEnd_toEndOf="parent"', 'app:layout_constraintBottom_toBottomOf="@id/tvOutcome"']
LAYOUT_ATTRS[(_l, 'ivBlock')] = ['app:layout_constraintEnd_toEndOf="parent"', 'app:layout_constraintBottom_toBottomOf="@id/tvOutcome"']
LAYOUT_ATTRS[(_l, 'tvOldKoef')] = ['app:layout_constraintEnd_toStartOf="@id/vgKoef"', 'app:layout_constraintBottom_toBottomOf="@id/tvOutcome"',
                                   'android:layout_marginEnd="4dp"']
LAYOUT_ATTRS[(_l, 'ivDoubleArrow')] = ['app:layout_constraintEnd_toStartOf="@id/tvOldKoef"', 'app:layout_constraintBottom_toBottomOf="@id/tvOutcome"']
LAYOUT_ATTRS[(_l, 'tvKoef')] = ['android:textSize="16sp"']
LAYOUT_ATTRS[(_l, 'tvMultiplier')] = ['android:layout_marginStart="28dp"', 'android:layout_gravity="center_vertical"']
LAYOUT_ATTRS[(_l, 'ivBonus')] = ['android:layout_gravity="center_vertical"']
LAYOUT_ATTRS[(_l, 'divView')] = ['android:layout_width="0dp"', 'app:layout_constraintEnd_toEndOf="parent"', 'android:layout_height="1dp"',
                                 'android:layout_marginTop="8dp"']
for _v, _a in (('ivTopCornerLeft', ('Top', 'Start')), ('ivTopCornerRight', ('Top', 'End')), ('ivBottomCornerLeft', ('Bottom', 'Start')),
               ('ivBottomCornerRight', ('Bottom', 'End'))):
    LAYOUT_ATTRS[(_l, _v)] = ['android:layout_width="8dp"', 'android:layout_height="8dp"'] + \
        [f'app:layout_constraint{s}_to{s}Of="parent"' for s in _a]

# the rolled-up coupon: the count at the start, the events' line, the odd at the end in its container (RolledUpPopupCoupon
# sizes the odd to llKoefContainer's width less its arrow's); the background view (whose drawable the code sets and
# clears around the stroke's run) fills the card
_l = 'rolled_up_popup_coupon'
LAYOUT_ATTRS[(_l, 'vgBackground')] = ['android:layout_width="match_parent"', 'android:layout_height="match_parent"']
LAYOUT_ATTRS[(_l, 'vgRootBg')] = ['android:layout_width="match_parent"', 'android:minHeight="48dp"', 'android:paddingStart="12dp"',
                                  'android:paddingEnd="12dp"']
LAYOUT_ATTRS[(_l, 'quantityInCoupon')] = ['android:layout_alignParentStart="true"', 'android:layout_centerVertical="true"',
                                          'android:minWidth="24dp"', 'android:gravity="center"', 'android:textSize="16sp"']
LAYOUT_ATTRS[(_l, 'llKoefContainer')] = ['android:layout_width="96dp"', 'android:layout_height="40dp"', 'android:layout_alignParentEnd="true"',
                                         'android:layout_centerVertical="true"']
LAYOUT_ATTRS[(_l, 'ivKoefArrow')] = ['android:layout_alignParentEnd="true"', 'android:layout_centerVertical="true"']
LAYOUT_ATTRS[(_l, 'tvKoef')] = ['android:layout_alignStart="@id/llKoefContainer"', 'android:layout_centerVertical="true"', 'android:gravity="end"']
LAYOUT_ATTRS[(_l, 'tvEvent')] = ['android:layout_toEndOf="@id/quantityInCoupon"', 'android:layout_toStartOf="@id/llKoefContainer"',
                                 'android:layout_centerVertical="true"', 'android:layout_marginStart="8dp"', 'android:layout_marginEnd="8dp"',
                                 'android:maxLines="2"']
LAYOUT_ATTRS[(_l, 'vFloatingView')] = LAYOUT_ATTRS[(_l, 'vFloatingView')] + ['android:layout_width="24dp"']
# (the panel's background view stands behind its content in vgMakeBet: a plain view that matched the wrapping root's
# height would take the whole page; the odd's row spans the width that CouponExpressFragment shares out to the odd)
_l = 'layout_coupon_express_make_bet'
PARENT[_l] = {**PARENT[_l], 'vBackground': '@vgMakeBet'}
ORDER[(_l, 'vgMakeBet')] = ['vBackground'] + ORDER[(_l, 'vgMakeBet')]
LAYOUT_ATTRS[(_l, '')] = ['android:layout_height="wrap_content"', 'android:background="#FFFFFF"']
LAYOUT_ATTRS[(_l, 'vBackground')] = ['android:layout_width="match_parent"', 'android:layout_alignTop="@id/llExpressKf"',
                                     'android:layout_alignBottom="@id/btnAction"']
LAYOUT_ATTRS[(_l, 'llExpressKf')] = ['android:layout_width="match_parent"'] + LAYOUT_ATTRS[(_l, 'llExpressKf')]

# the prematch event's details (PrematchEventDetailedFragment): a column of the fake toolbar, the header pager (in its
# LinearLayout, as updateHeightVpHeader needs; the code sets its height from the pages), the header's bottom row
# (vg_header_bottom holds the page indicator, statistics and favourite buttons), the tabs (vgTabs, which the code shows
# and hides, holds their list) and the markets' pager taking the rest; the video sheet's dimmed background starts gone
# (the sheet's open shows it, its close hides it)
_l = 'fragment_prematch_event_detailed'
PARENT[_l] = {**PARENT[_l], 'incPrematchEventBottom': '@vg_header_bottom', 'rvTabs': '@vgTabs'}
COLUMN[_l] = ['incToolbarFake', 'vpHeader', 'vg_header_bottom', 'vgTabs', '*vpLines']
LAYOUT_ATTRS[(_l, '')] = ['android:background="#FFFFFF"']
LAYOUT_ATTRS[(_l, 'vpHeader')] = ['android:layout_height="150dp"', 'android:background="#37474F"']   # the header's words are white
LAYOUT_ATTRS[(_l, 'vg_header_bottom')] = ['android:layout_width="match_parent"']
LAYOUT_ATTRS[(_l, 'vgTabs')] = ['android:layout_width="match_parent"']
LAYOUT_ATTRS[(_l, 'rvTabs')] = ['android:layout_height="wrap_content"']
LAYOUT_ATTRS[(_l, 'incBottomSheetTranslation')] = ['android:layout_height="match_parent"', 'android:visibility="gone"']
# its bottom row: the page indicator, then the statistics, subscribe and favourite buttons at the end, the border under it
_l = 'content_prematch_event_detailed_bottom'
LAYOUT_ATTRS[(_l, '')] = ['android:layout_height="wrap_content"', 'android:minHeight="40dp"']
LAYOUT_ATTRS[(_l, 'rvPageIndicator')] = LAYOUT_ATTRS[(_l, 'rvPageIndicator')] + [
    'android:layout_width="0dp"', 'android:layout_height="wrap_content"', 'app:layout_constraintStart_toStartOf="parent"',
    'app:layout_constraintEnd_toStartOf="@id/ivStatIcon"', 'app:layout_constraintTop_toTopOf="parent"', 'app:layout_constraintBottom_toBottomOf="parent"']
for _v, _end in (('ivFavStatus', 'app:layout_constraintEnd_toEndOf="parent"'), ('ivSubscribe', 'app:layout_constraintEnd_toStartOf="@id/ivFavStatus"'),
                 ('ivStatIcon', 'app:layout_constraintEnd_toStartOf="@id/ivSubscribe"')):
    LAYOUT_ATTRS[(_l, _v)] = [_end, 'app:layout_constraintTop_toTopOf="parent"', 'app:layout_constraintBottom_toBottomOf="parent"',
                              'android:minWidth="40dp"', 'android:minHeight="40dp"', 'android:padding="8dp"']
BACKGROUND[(_l, 'ivStatIcon')] = '@drawable/placeholder_outline'
LAYOUT_ATTRS[(_l, 'vBorderBottom')] = ['android:layout_width="0dp"', 'android:layout_height="1dp"', 'android:background="#E0E0E0"',
                                       'app:layout_constraintStart_toStartOf="parent"', 'app:layout_constraintEnd_toEndOf="parent"',
                                       'app:layout_constraintBottom_toBottomOf="parent"']
for _v, _a in (('ivRoundedCornerLeft', 'Start'), ('ivRoundedCornerRight', 'End')):
    LAYOUT_ATTRS[(_l, _v)] = ['android:layout_width="8dp"', 'android:layout_height="8dp"', 'android:minWidth="0dp"', 'android:minHeight="0dp"',
                              f'app:layout_constraint{_a}_to{_a}Of="parent"', 'app:layout_constraintBottom_toBottomOf="parent"']
# the details' fake toolbar: back (a plain shape where the code gives it no image), the sport's title and the logo at the
# start; the balance and the options menu at the end
_l = 'content_event_detailed_fake_toolbar'
LAYOUT_ATTRS[(_l, '')] = ['android:layout_height="wrap_content"', 'android:minHeight="56dp"']
_CV_LIST = ['app:layout_constraintTop_toTopOf="parent"', 'app:layout_constraintBottom_toBottomOf="parent"']
LAYOUT_ATTRS[(_l, 'ivBack')] = _CV_LIST + ['app:layout_constraintStart_toStartOf="parent"', 'android:minWidth="40dp"', 'android:minHeight="40dp"',
                                           'android:padding="8dp"']
BACKGROUND[(_l, 'ivBack')] = '@drawable/placeholder_outline'
LAYOUT_ATTRS[(_l, 'tvToolbarTitle')] = _CV_LIST + ['app:layout_constraintStart_toEndOf="@id/ivBack"', 'android:layout_marginStart="8dp"']
LAYOUT_ATTRS[(_l, 'ivWinlineLogo')] = _CV_LIST + ['app:layout_constraintStart_toEndOf="@id/tvToolbarTitle"', 'android:layout_marginStart="8dp"']
LAYOUT_ATTRS[(_l, 'vgFakeOptionsMenu')] = _CV_LIST + ['app:layout_constraintEnd_toEndOf="parent"']
LAYOUT_ATTRS[(_l, 'incMenuProfileNavigation')] = _CV_LIST + ['android:layout_width="wrap_content"', 'app:layout_constraintEnd_toStartOf="@id/vgFakeOptionsMenu"']
# the details' header page (PrematchInfoFragment): the tournament, the date and time, the teams with their icons, the
# video row (vgVideoBroadcast, which the code shows for a video and whose tap opens it, holds its icon and word), the
# event's info under them; the commentators' divider is a line
_l = 'layout_prematch_event'
PARENT[_l] = {**PARENT.get(_l, {}), 'tvTourTitlesText': '@tvTourTitles', 'ivTranslationIcon': '@vgVideoBroadcast',
              'tvTranslationText': '@vgVideoBroadcast'}
ORDER[_l] = ['tvTourTitles', 'tvDate', 'tvTime', 'ivIconTeam1', 'tvFirstTeam', 'tvMainTeamNames', 'tvSecondTeam', 'ivIconTeam2',
             'vgVideoBroadcast', 'edInfoView']
LAYOUT_ATTRS[(_l, '')] = ['android:paddingStart="12dp"', 'android:paddingEnd="12dp"']
LAYOUT_ATTRS[(_l, 'vgVideoBroadcast')] = ['android:orientation="horizontal"', 'android:gravity="center_vertical"']
LAYOUT_ATTRS[(_l, 'edInfoView')] = ['android:layout_width="match_parent"']
LAYOUT_ATTRS[('layout_include_commentators_info', 'wlInfoDivider')] = ['android:layout_width="match_parent"', 'android:layout_height="1dp"']
# (a bet's outcome and its name share a row, and the empty title keeps out of the column: four bets and the make-bet
# panel fit the express page)
_l = 'item_bet_in_coupon'
COLUMN[_l] = ['vgAdditionalInfo', 'tvTeamTitles', 'tvOutcomeDescription', 'vgBonus', 'tvNoExpress', 'vgInfo', 'vgKoefInfo', 'vSpace', 'divView']
LAYOUT_ATTRS[(_l, 'tvOutcome')] = ['app:layout_constraintStart_toEndOf="@id/tvOutcomeDescription"',
                                   'app:layout_constraintBaseline_toBaselineOf="@id/tvOutcomeDescription"', 'android:layout_marginStart="8dp"']
for _v in ('vgKoef', 'ivBlock', 'tvOldKoef', 'ivDoubleArrow'):
    LAYOUT_ATTRS[(_l, _v)] = [a.replace('@id/tvOutcome"', '@id/tvOutcomeDescription"') for a in LAYOUT_ATTRS[(_l, _v)]]
# (two lines a bet, so that four bets show on the express page of the tests' default small screen too: the event with
# the date row at its end before the delete button, then the outcome, its multiplier bonus and the odd at the end)
_l = 'item_bet_in_coupon'
COLUMN[_l] = ['tvTeamTitles', 'tvOutcomeDescription', 'tvNoExpress', 'vgInfo', 'vgKoefInfo', 'vSpace', 'divView']
LAYOUT_ATTRS[(_l, 'tvTeamTitles')] = ['android:layout_width="0dp"', 'app:layout_constraintEnd_toStartOf="@id/vgAdditionalInfo"']
LAYOUT_ATTRS[(_l, 'vgAdditionalInfo')] = LAYOUT_ATTRS[(_l, 'vgAdditionalInfo')] + [
    'app:layout_constraintEnd_toStartOf="@id/btnDelete"', 'app:layout_constraintTop_toTopOf="parent"', 'android:layout_marginStart="8dp"']
LAYOUT_ATTRS[(_l, 'vgBonus')] = ['app:layout_constraintStart_toEndOf="@id/tvOutcome"', 'app:layout_constraintTop_toTopOf="@id/tvOutcomeDescription"',
                                 'app:layout_constraintBottom_toBottomOf="@id/tvOutcomeDescription"', 'android:layout_marginStart="8dp"']
LAYOUT_ATTRS[(_l, 'divView')] = [a for a in LAYOUT_ATTRS[(_l, 'divView')] if 'marginTop' not in a] + ['android:layout_marginTop="4dp"']
LAYOUT_ATTRS[(_l, 'tvTeamTitles')] += ['android:minHeight="40dp"', 'android:gravity="center_vertical"']
LAYOUT_ATTRS[(_l, 'vgAdditionalInfo')] = [a for a in LAYOUT_ATTRS[(_l, 'vgAdditionalInfo')] if 'Top_toTopOf' not in a] + [
    'app:layout_constraintTop_toTopOf="@id/tvTeamTitles"', 'app:layout_constraintBottom_toBottomOf="@id/tvTeamTitles"']

# In the main window: the fast-bet panel, which no behaviour places (MakeOrdinarBetController finds none on it),
# rises from the window's bottom; the rolled-up coupon stands on the bottom navigation
LAYOUT_ATTRS[('activity_main', 'incMakeBetPanel')] += ['android:layout_gravity="bottom"']
LAYOUT_ATTRS[('activity_main', 'incRolledUpPopupCoupon')] += ['android:layout_gravity="bottom"',
                                                                'android:layout_marginBottom="@dimen/bottom_navigation_height"']

# The first screen, the Live and Favourites tabs: the views one under the other, rows across, on a 360 x 740 dp phone
_W, _H0, _WC, _MP = 'android:layout_width="0dp"', 'android:layout_height="0dp"', 'wrap_content', 'match_parent'
# the main screen: the status bar, the toolbar, the banners over vgMainContainer, the content that the load state
# (switchToLoad / switchToMain, ViewCrossFadeAnimator: mainView) hides and shows: the stories strip (a horizontal
# LinearLayoutManager, setupChampionshipsRV), the market tabs and the events list, which takes the height left; the no-events
# text and the filter's progress (showEventsFilterProgress hides the list) stand in the list's place. The time filter slides
# up from the bottom over the content (TimeFilterController: TRANSLATION_Y from its height, a swipe down closes it) while
# its overlays dim the content and the toolbar
PARENT['fragment_main'] = {**PARENT['fragment_main'],
                           **{v: '@vgMainContainer' for v in ('rvTopLevelChampionships', 'incMarketsTabs', 'rvItems', 'tvNoEventsFound',
                                                              'progressBarItems')}}
COLUMN['fragment_main'] = ['statusBar', 'incToolbar', 'incRegistrationBanner', 'incIdentityBanner', 'incFreebetTutorialBanner',
                           '*vgMainContainer']
COLUMN[('fragment_main', 'vgMainContainer')] = ['rvTopLevelChampionships', 'incMarketsTabs', '*rvItems']
_add('fragment_main', 'vgMainContainer', 'android:layout_width="match_parent"')
_add('fragment_main', 'rvTopLevelChampionships', 'android:layout_height="wrap_content"')
for _v in ('tvNoEventsFound', 'progressBarItems'):
    _add('fragment_main', _v, 'android:layout_below="@id/incMarketsTabs"', 'android:layout_centerHorizontal="true"',
         'android:layout_marginTop="32dp"')
for _v in ('vFilterOverlay', 'vToolbarFilterOverlay'):
    _add('fragment_main', _v, 'android:layout_width="match_parent"', _H0, 'android:background="#66000000"',
         'app:layout_constraintStart_toStartOf="parent"')
_add('fragment_main', 'vToolbarFilterOverlay', 'app:layout_constraintTop_toTopOf="@id/incToolbar"',
     'app:layout_constraintBottom_toBottomOf="@id/incToolbar"')
_add('fragment_main', 'vFilterOverlay', 'app:layout_constraintTop_toTopOf="@id/vgMainContainer"',
     'app:layout_constraintBottom_toBottomOf="parent"')
_add('fragment_main', 'vgTimeFilter', 'android:layout_width="match_parent"', 'android:background="#FFFFFF"',
     'android:paddingBottom="8dp"', 'app:layout_constraintStart_toStartOf="parent"', 'app:layout_constraintBottom_toBottomOf="parent"')
_add('fragment_main', 'vTimeFilterSwipeDetector', 'android:layout_width="match_parent"', 'android:layout_height="24dp"')
_add('fragment_main', 'ivFilterClose', 'android:layout_gravity="end"')
_add('fragment_main', 'seekBarTimeFilter', 'android:layout_width="match_parent"', 'android:layout_marginTop="32dp"')
for _i in range(1, 8):   # the seven stops under the bar, from its start to its end
    _add('fragment_main', f'tvFilterPoint{_i}', 'android:layout_marginTop="72dp"', f'android:layout_marginStart="{8 + (_i - 1) * 48}dp"')
_add('fragment_main', 'statusBar', 'android:layout_width="match_parent"')
# (aapt numbers the ids a layout declares first in the order it writes them: the views keep their order in the file, and
# the cash-back popup's container (CashbackBannerHelper: a banner at its bottom) draws over the others by its elevation)
_add('fragment_main', 'framePopupContainer', 'android:layout_width="match_parent"', 'android:elevation="8dp"',
     'app:layout_constraintStart_toStartOf="parent"', 'app:layout_constraintBottom_toBottomOf="parent"')
ORDER['fragment_main'] = ['framePopupContainer'] + [v.lstrip('*') for v in COLUMN['fragment_main']] + ['vFilterOverlay',
                                                                                                      'vToolbarFilterOverlay', 'vgTimeFilter']
# the market tabs row (MainFragment, FilteredEventsFragment.setupMarketsHeaderAsButtons, FavoritesFragment): across, the
# championship (its icon and title, shown only on a championship's screen, which hides the title, the left space and the
# filters) or the title, the time filter (its text and its dots, one listener), the top and video filters (the video one
# shown by the Live and Favourites screens, which give it its image), the market type (its text and its arrow, the popup's
# anchor)
_L = 'layout_market_tabs_main_new'
PARENT[_L] = {'ivIconChamp': '@vgChampionship', 'tvTitleChamp': '@vgChampionship', 'tvEventsFilter': '@vgEventsFilter',
              'tvMarketType': '@vgMarketType', 'ivMarketTypeArrow': '@vgMarketType'}
ORDER[_L] = ['tvMarketsTabsTitle', 'vgChampionship', 'vLeftSpace', 'vgEventsFilter', 'ivEventsFilterInActive', 'ivTop', 'ivVideoFilter',
             'vgMarketType', 'vRightSpace']
_add(_L, '', 'android:orientation="horizontal"', 'android:layout_height="wrap_content"', 'android:gravity="center_vertical"',
     'android:minHeight="48dp"', 'android:paddingStart="8dp"')
for _v in ('vgChampionship', 'tvMarketsTabsTitle'):
    _add(_L, _v, _W, 'android:layout_weight="1"')
for _v in ('vgChampionship', 'vgMarketType'):
    _add(_L, _v, 'android:gravity="center_vertical"', 'android:padding="8dp"')
_add(_L, 'vgChampionship', 'android:visibility="gone"')
for _v in ('vLeftSpace', 'vRightSpace'):
    _add(_L, _v, 'android:layout_width="8dp"', 'android:layout_height="1dp"')
_add(_L, 'vgEventsFilter', 'android:padding="8dp"')
_add(_L, 'ivVideoFilter', 'android:visibility="gone"', 'android:minWidth="24dp"', 'android:minHeight="24dp"')
_add(_L, 'ivMarketTypeArrow', 'android:minWidth="24dp"', 'android:minHeight="24dp"')
# the registration banner: its text (hidden by showRegistrationBanner) before its button
_add('registration_banner', '', 'android:layout_height="wrap_content"', 'android:padding="8dp"')
_add('registration_banner', 'btnRegister', 'android:layout_alignParentEnd="true"', 'android:layout_centerVertical="true"')
_add('registration_banner', 'tvRegisterText', 'android:layout_alignParentStart="true"', 'android:layout_toStartOf="@id/btnRegister"',
     'android:layout_centerVertical="true"')
# the identity banner's two buttons, each shown with the banner by its own show (showIdentifyBanner, showFillFioBanner in
# MainFragment, LiveEventsFragment, FavoritesFragment) and hidden by its hide: they start gone, in the banner's middle
_add('identity_banner', '', 'android:layout_height="wrap_content"')
# the main and Live screens' banner itself starts gone as well: their shows show it with its button, their hides hide both,
# and an international (NEW) account neither shows nor hides it (the Favourites banner's container does that for its own)
for _l in ('fragment_main', 'fragment_live'):
    _add(_l, 'incIdentityBanner', 'android:visibility="gone"')
for _v in ('btnFillFio', 'btnIdentify'):
    _add('identity_banner', _v, 'android:visibility="gone"', 'android:layout_margin="8dp"', 'app:layout_constraintStart_toStartOf="parent"',
         'app:layout_constraintEnd_toEndOf="parent"', 'app:layout_constraintTop_toTopOf="parent"')
# the stories strip's card (NewTopLevelChampionshipDelegate): the card (86 x 94 dp, 76 x 84 inside the stories' ring) holds
# its picture and title, the ring is the card's full size around it; the item wraps them, side by side in the strip
_L = 'item_top_level_championship_new'
PARENT[_L] = {'ivIcon': '@cardView', 'tvTitle': '@cardView'}
_add(_L, '', 'android:layout_width="wrap_content"', 'android:padding="4dp"')
_add(_L, 'cardView', 'android:layout_gravity="center"')
_add(_L, 'ivIcon', 'android:layout_width="match_parent"', 'android:layout_height="match_parent"', 'android:scaleType="centerCrop"')
_add(_L, 'tvTitle', 'android:layout_gravity="bottom"', 'android:padding="4dp"')
_add(_L, 'vStories', 'android:layout_width="86dp"', 'android:layout_height="94dp"')
# the main list's event rows (MainPrematchEventDelegate, MainMatchDayPrematchEventDelegate): the SwipeLayout's content is the
# row's click target vgRoot (the first view without a side gravity), and the favourite button sits at its end, uncovered by a
# swipe to the left (SwipeLayoutManager: a negative offset is open); the card (whose colour the bind sets) holds vgContent,
# whose background the bind sets and whose height the favourite onboarding reads: the background pictures fill it, the teams
# one under the other, the market's title, the lines (LineViewerFactory fills vgLines; onLineFound shows it or the empty
# line), the bottom info
_END = 'app:layout_constraintEnd_toEndOf="parent"'
_FILL = ['android:layout_width="0dp"', _H0, 'app:layout_constraintStart_toStartOf="parent"', _END,
         'app:layout_constraintTop_toTopOf="parent"', 'app:layout_constraintBottom_toBottomOf="parent"', 'android:scaleType="centerCrop"']
for _L, _info, _card in (('item_main_prematch_event', 'incBottomInfo', 'cardView'), ('item_match_day_prematch_event', 'incMatchDayInfo', None)):
    _in = '@' + (_card or 'vgRoot')
    PARENT[_L] = {**({_card: '@vgRoot'} if _card else {}), 'vgContent': _in,
                  **{v: '@vgContent' for v in ('ivBackground', 'ivBgDotaGradient', 'ivLogo', 'ivTeam1', 'ivTeam2', 'vgTeamTitles',
                                               'tvTitleMarket', 'vgLinesGroup', 'vgBottom') if v in ('ivBackground', 'vgTeamTitles',
                                               'tvTitleMarket', 'vgLinesGroup', 'vgBottom') or _card},
                  'tvTeam1Title': '@vgTeamTitles', 'tvTeam2Title': '@vgTeamTitles', 'vgLines': '@vgLinesGroup', 'vEmptyLine': '@vgLinesGroup',
                  _info: '@vgBottom'}
    COLUMN[(_L, 'vgContent')] = ['vgTeamTitles', 'tvTitleMarket', 'vgLinesGroup', 'vgBottom']
    ORDER[(_L, 'vgContent')] = ['ivBackground', 'ivBgDotaGradient', 'ivLogo', 'ivTeam1', 'ivTeam2'] + COLUMN[(_L, 'vgContent')]
    _add(_L, 'vgRoot', 'android:layout_width="match_parent"')
    if _card:
        _add(_L, _card, 'android:layout_width="match_parent"', 'android:layout_margin="4dp"')
    _add(_L, 'vgContent', 'android:layout_width="match_parent"', 'android:padding="8dp"')
    _add(_L, 'swipeBtnFav', 'android:layout_gravity="end"', 'android:layout_height="match_parent"', 'android:minWidth="56dp"')
    _add(_L, 'ivBackground', *_FILL)
    for _v in ('vgTeamTitles', 'tvTitleMarket', 'vgLinesGroup', 'vgBottom'):
        _add(_L, _v, _W, *([] if _card and _v == 'vgTeamTitles' else [_END]))
    _add(_L, 'vgTeamTitles', 'android:orientation="vertical"')
    for _v in ('vgLines', 'vEmptyLine', _info):
        _add(_L, _v, 'android:layout_width="match_parent"')
    if _card:   # the logo at the top end, the teams' icons (setupTeamIcons) under it
        _add(_L, 'ivBgDotaGradient', *_FILL)
        _add(_L, 'vgTeamTitles', 'app:layout_constraintEnd_toStartOf="@id/ivLogo"')
        _add(_L, 'ivLogo', _END, 'app:layout_constraintTop_toTopOf="parent"')
        _add(_L, 'ivTeam1', _END, 'app:layout_constraintTop_toBottomOf="@id/ivLogo"')
        _add(_L, 'ivTeam2', _END, 'app:layout_constraintTop_toBottomOf="@id/ivTeam1"')
# the rows' bottom info: across, the sport and live marks, the start time (taking the width left), the lines' count and the
# other marks the binds show
for _L in ('item_event_base_bottom_info', 'item_match_day_event_bottom_info'):
    ORDER[_L] = ['ivSport', 'ivLiveLabel', 'ivInFav', 'tvTime', 'tvCountLines', 'tvMultiplier', 'tvNoExpress', 'ivVideo', 'ivTurboVideo',
                 'tvVideoChannel', 'vgBonus']
    _add(_L, '', 'android:orientation="horizontal"', 'android:layout_height="wrap_content"', 'android:gravity="center_vertical"')
    _add(_L, 'tvTime', _W, 'android:layout_weight="1"', 'android:layout_marginStart="4dp"')
    _add(_L, 'tvCountLines', 'android:layout_marginStart="4dp"')
# the lines' row of three odds (ResultLineViewDelegate), side by side, and each odd's button (LineKoefView, whose width
# the code sets): its value in its middle, its description at its start, the raised value and its arrows at its end
_add('item_live_line_result', '', 'android:orientation="horizontal"', 'android:layout_height="wrap_content"')
for _v in ('btnKoef1', 'btnKoef2', 'btnKoef3'):
    _add('item_live_line_result', _v, _W, 'android:layout_weight="1"', 'android:layout_margin="2dp"')
_L = 'view_line_koef'
_add(_L, '', 'android:layout_height="40dp"', 'android:layout_gravity="center"')
_add(_L, 'tvKoef', 'android:layout_gravity="center"')
_add(_L, 'tvBlock', 'android:layout_gravity="center"')
_add(_L, 'tvKoefDescription', 'android:layout_gravity="start|center_vertical"', 'android:layout_marginStart="6dp"')
_add(_L, 'tvElevatedKoef', 'android:layout_gravity="end|center_vertical"', 'android:layout_marginEnd="6dp"')
_add(_L, 'ivDoubleArrow', 'android:layout_gravity="end|bottom"')
_add(_L, 'ivKoefUp', 'android:layout_width="6dp"', 'android:layout_height="6dp"', 'android:layout_gravity="end|top"')
_add(_L, 'ivKoefDown', 'android:layout_width="6dp"', 'android:layout_height="6dp"', 'android:layout_gravity="end|bottom"')
_add(_L, 'vKoefRightMargin', 'android:layout_width="6dp"', 'android:layout_height="1dp"', 'android:layout_gravity="end"')
DIMENS.update({'line_item_width': '100dp', 'line_item_width_with_description': '100dp', 'line_item_elevated_width': '100dp'})
# the main list's banner (MainBigBannerDelegate): its card holds the picture the code loads
PARENT['item_main_banner'] = {'ivBanner': '@vgCardView'}
_add('item_main_banner', 'vgCardView', 'android:layout_width="match_parent"', 'android:layout_margin="8dp"')
_add('item_main_banner', 'ivBanner', 'android:layout_width="match_parent"', 'android:layout_height="96dp"', 'android:scaleType="centerCrop"')
# the outright card (MainOutrightDelegate): its card holds vgContent: the backgrounds fill it, the logo at its top end, the
# championship and the title, the one odd, the bottom info one under the other
_L = 'item_outright_main_event'
PARENT[_L] = {'vgContent': '@cardView',
              **{v: '@vgContent' for v in ('ivBackground', 'ivBgDotaGradient', 'ivLogo', 'tvChampionshipTitle', 'tvTitle', 'btnKoef1',
                                           'vgLines', 'incBottomInfo')}}
COLUMN[(_L, 'vgContent')] = ['tvChampionshipTitle', 'tvTitle', 'btnKoef1', 'incBottomInfo']
ORDER[(_L, 'vgContent')] = ['ivBackground', 'ivBgDotaGradient', 'ivLogo', 'vgLines'] + COLUMN[(_L, 'vgContent')]
_add(_L, 'cardView', 'android:layout_width="match_parent"', 'android:layout_margin="4dp"')
_add(_L, 'vgContent', 'android:layout_width="match_parent"', 'android:padding="8dp"')
for _v in ('ivBackground', 'ivBgDotaGradient'):
    _add(_L, _v, *_FILL)
_add(_L, 'ivLogo', _END, 'app:layout_constraintTop_toTopOf="parent"')
for _v in ('tvChampionshipTitle', 'tvTitle', 'incBottomInfo'):
    _add(_L, _v, _W, _END)
for _v in ('tvChampionshipTitle', 'tvTitle'):
    _add(_L, _v, 'app:layout_constraintEnd_toStartOf="@id/ivLogo"')
_add(_L, 'btnKoef1', 'android:layout_width="100dp"', 'android:layout_marginTop="4dp"')
# the raised odd's arrow and value start gone: only setActiveElevated shows them (setInactiveElevated hides them)
for _v in ('ivDoubleArrow', 'tvElevatedKoef'):
    _add('view_line_koef', _v, 'android:visibility="gone"')
# the banner's card, a plain grey until its picture loads; the market tabs' buttons closer, for the title's room
_add('item_main_banner', 'vgCardView', 'app:cardBackgroundColor="#EEEEEE"')
for _v in ('vgEventsFilter', 'vgMarketType'):
    _add('layout_market_tabs_main_new', _v, 'android:padding="4dp"')
# the Live tab (LiveEventsFragment): the status bar, the toolbar, the banners, the sports' tabs (a horizontal list) over the
# container of the filtered list (FilteredEventsFragment, added by the code), which takes the height left
_L = 'fragment_live'
COLUMN[_L] = ['statusBar', 'incToolbar', 'incRegistrationBanner', 'incIdentityBanner', 'incFreebetTutorialBanner', 'vgBannerContainer',
              'rvTabs', '*fragment_container']
_add(_L, 'statusBar', 'android:layout_width="match_parent"')
_add(_L, 'rvTabs', 'android:layout_height="wrap_content"')
# the filtered events (the Live tab's list; its own status bar and toolbar the Live tab hides): the market tabs, the empty
# text, the list (mainView: its load and empty states stand after it)
_L = 'fragment_filtered_events'
COLUMN[_L] = ['statusBar', 'incToolbar', 'incMarketsTabs', 'tvChampsIsEmpty', '*rvChamps']
_add(_L, 'statusBar', 'android:layout_width="match_parent"')
_add(_L, 'tvChampsIsEmpty', 'android:layout_gravity="center_horizontal"')
# the Favourites tab (FavoritesFragment): the status bar, the toolbar, the banner container (its identity banner, which the
# banner shows and hides with it), the market tabs, the sports' tabs (a horizontal list), and vgContent (mainView, which the
# load state hides and shows) holding the list, taking the height left
_L = 'fragment_favorites'
PARENT[_L] = {'incIdentityBanner': '@vgBannerContainer', 'rvContent': '@vgContent'}
COLUMN[_L] = ['statusBar', 'incToolbar', 'vgBannerContainer', 'incMarketsTabs', 'rvTabs', '*vgContent']
_add(_L, 'statusBar', 'android:layout_width="match_parent"')
_add(_L, 'vgBannerContainer', 'android:layout_width="match_parent"')
_add(_L, 'vgContent', 'android:layout_width="match_parent"')
_add(_L, 'rvTabs', 'android:layout_height="wrap_content"')
# the Live list's event row (DefaultEventDelegate): the SwipeLayout's content is vgContent (the holder's content), the favourite
# button at its end (a swipe to the left uncovers it); in vgContent the body's pictures fill it, the scores at the start, the
# teams (each with its red card and serve marks) beside them, the current score at the end, the market's title, the lines
# and the bottom info under them
_L = 'item_default_event'
PARENT[_L] = {**{v: '@vgContent' for v in ('divView', 'ivBottom', 'ivCyberBottom', 'ivBgCyberGradient', 'vgScores', 'vgFirstTeamTitle',
                                           'vgSecondTeamTitle', 'vgCurrentScore', 'vgAdditionalInfo', 'tvTitleMarket', 'vgLinesGroup',
                                           'vgBottom')},
              'tvScoreTeam1': '@vgScores', 'tvScoreTeam2': '@vgScores',
              'tvTeam1Title': '@vgFirstTeamTitle', 'ivRedCardTeam1': '@vgFirstTeamTitle', 'ivPodacha1': '@vgFirstTeamTitle',
              'tvTeam2Title': '@vgSecondTeamTitle', 'ivRedCardTeam2': '@vgSecondTeamTitle', 'ivPodacha2': '@vgSecondTeamTitle',
              **{v: '@vgCurrentScore' for v in ('tvMatchScore1', 'vLineDivider1', 'tvMatchScore2', 'vLineDivider3', 'tvCurrentMap',
                                                'vLineDivider4')},
              'vgLines': '@vgLinesGroup', 'vEmptyLine': '@vgLinesGroup', 'incBottomInfo': '@vgBottom'}
ORDER[(_L, 'vgContent')] = ['ivBottom', 'ivCyberBottom', 'ivBgCyberGradient', 'divView', 'vgScores', 'vgFirstTeamTitle', 'vgSecondTeamTitle',
                            'vgCurrentScore', 'vgAdditionalInfo', 'tvTitleMarket', 'vgLinesGroup', 'vgBottom']
ORDER[(_L, 'vgCurrentScore')] = ['tvMatchScore1', 'vLineDivider1', 'tvMatchScore2', 'vLineDivider3', 'tvCurrentMap', 'vLineDivider4']
_add(_L, 'swipeBtnFav', 'android:layout_gravity="end"', 'android:layout_height="match_parent"', 'android:minWidth="56dp"')
_add(_L, 'vgContent', 'android:layout_width="match_parent"', 'android:padding="8dp"')
for _v in ('ivBottom', 'ivCyberBottom', 'ivBgCyberGradient', 'divView'):
    _add(_L, _v, 'android:layout_width="match_parent"', 'android:layout_alignParentTop="true"', 'android:layout_alignParentBottom="true"',
         'android:scaleType="fitXY"')
_add(_L, 'vgScores', 'android:orientation="vertical"', 'android:layout_alignParentStart="true"', 'android:layout_alignParentTop="true"',
     'android:layout_marginEnd="8dp"')
_add(_L, 'vgCurrentScore', 'android:layout_alignParentEnd="true"', 'android:layout_alignParentTop="true"', 'android:gravity="center_vertical"')
_add(_L, 'vgAdditionalInfo', 'android:layout_alignParentEnd="true"', 'android:layout_below="@id/vgCurrentScore"')
_add(_L, 'vgFirstTeamTitle', 'android:layout_toEndOf="@id/vgScores"', 'android:layout_toStartOf="@id/vgCurrentScore"',
     'android:layout_alignParentTop="true"')
_add(_L, 'vgSecondTeamTitle', 'android:layout_toEndOf="@id/vgScores"', 'android:layout_toStartOf="@id/vgCurrentScore"',
     'android:layout_below="@id/vgFirstTeamTitle"')
for _i in ('1', '2'):
    _add(_L, f'ivRedCardTeam{_i}', f'android:layout_toEndOf="@id/tvTeam{_i}Title"', 'android:layout_marginStart="4dp"')
    _add(_L, f'ivPodacha{_i}', f'android:layout_toEndOf="@id/ivRedCardTeam{_i}"', 'android:layout_marginStart="4dp"')
for _v in ('vLineDivider1', 'vLineDivider3', 'vLineDivider4'):
    _add(_L, _v, 'android:layout_width="1dp"', 'android:layout_height="16dp"', 'android:layout_marginStart="4dp"',
         'android:layout_marginEnd="4dp"')
_add(_L, 'tvTitleMarket', 'android:layout_width="match_parent"', 'android:layout_below="@id/vgSecondTeamTitle"')
_add(_L, 'vgLinesGroup', 'android:layout_width="match_parent"', 'android:layout_below="@id/tvTitleMarket"')
_add(_L, 'vgBottom', 'android:layout_width="match_parent"', 'android:layout_below="@id/vgLinesGroup"')
for _v in ('vgLines', 'vEmptyLine', 'incBottomInfo'):
    _add(_L, _v, 'android:layout_width="match_parent"')
# the sports' tabs (SportTabDelegateNew): each tab's vgContent (the selection's background) holds, across, the all-sports
# mark (its circle and check, shown only on that tab), the sport's icon and the title
_L = 'item_sport_tab_new'
PARENT[_L] = {'vgAll': '@vgContent', 'ivIcon': '@vgContent', 'tvTitle': '@vgContent', 'ivAllCircle': '@vgAll', 'ivAllCheck': '@vgAll'}
ORDER[(_L, 'vgContent')] = ['vgAll', 'ivIcon', 'tvTitle']
ORDER[(_L, 'vgAll')] = ['ivAllCircle', 'ivAllCheck']
_add(_L, '', 'android:layout_width="wrap_content"', 'android:padding="4dp"')
_add(_L, 'vgContent', 'android:orientation="horizontal"', 'android:gravity="center_vertical"', 'android:padding="8dp"')
_add(_L, 'tvTitle', 'android:layout_marginStart="4dp"')
for _v in ('ivAllCircle', 'ivAllCheck'):
    _add(_L, _v, 'android:layout_gravity="center"')
# the championship's header (ChampionshipDelegate): the sport's icon and the title at the start, the favourite star and the
# arrow at the end
_L = 'item_championat'
_add(_L, '', 'android:minHeight="48dp"')
for _v in ('ivSportIcon', 'ivCyberBorder'):
    _add(_L, _v, 'android:layout_gravity="start|center_vertical"', 'android:layout_marginStart="8dp"')
_add(_L, 'tvTitle', 'android:layout_gravity="start|center_vertical"', 'android:layout_marginStart="40dp"', 'android:layout_marginEnd="104dp"')
_add(_L, 'btnArrow', 'android:layout_gravity="end|center_vertical"')
_add(_L, 'btnFavorite', 'android:layout_gravity="end|center_vertical"', 'android:layout_marginEnd="56dp"')
_add(_L, 'vgDataContainer', 'android:layout_gravity="end|center_vertical"', 'android:layout_marginEnd="48dp"')
# the Live list's outright row (OutrightLiveEventDelegate): the SwipeLayout's content is vgContent (the holder's content), the
# favourite button at its end; in vgContent, one under the other: the live mark, the subtitle, the outcomes' list (a
# LinearLayoutManager, each outcome a row), the lines or the empty line, the bottom info over the body's pictures
_L = 'outright_live_event'
PARENT[_L] = {**{v: '@vgContent' for v in ('ivLiveLabel', 'tvSubTitle', 'rvKoefs', 'vgLines', 'vEmptyLine', 'vgBottom', 'vgAdditionalInfo')},
              **{v: '@vgBottom' for v in ('ivBottom', 'ivCyberBottom', 'ivBgCyberGradient', 'divView', 'incBottomInfo')}}
ORDER[(_L, 'vgContent')] = ['ivLiveLabel', 'tvSubTitle', 'rvKoefs', 'vgLines', 'vEmptyLine', 'vgBottom', 'vgAdditionalInfo']
ORDER[(_L, 'vgBottom')] = ['ivBottom', 'ivCyberBottom', 'ivBgCyberGradient', 'divView', 'incBottomInfo']
_add(_L, 'swipeBtnFav', 'android:layout_gravity="end"', 'android:layout_height="match_parent"', 'android:minWidth="56dp"')
_add(_L, 'vgContent', 'android:layout_width="match_parent"', 'android:orientation="vertical"', 'android:padding="8dp"')
for _v in ('rvKoefs', 'vgLines', 'vEmptyLine', 'vgBottom', 'incBottomInfo'):
    _add(_L, _v, 'android:layout_width="match_parent"', 'android:layout_height="wrap_content"')
for _v in ('ivBottom', 'ivCyberBottom', 'ivBgCyberGradient', 'divView'):
    _add(_L, _v, 'android:layout_width="match_parent"', 'android:layout_height="match_parent"', 'android:scaleType="fitXY"')
# an outcome's row (OutrightLiveLineDelegate): its description taking the width left, its two odds at the end
_L = 'outright_live_line'
_add(_L, '', 'android:orientation="horizontal"', 'android:gravity="center_vertical"')
_add(_L, 'tvKoefDescription', _W, 'android:layout_weight="1"')
for _v in ('vKoef1', 'vKoef2'):
    _add(_L, _v, 'android:layout_width="88dp"', 'android:layout_marginTop="2dp"', 'android:layout_marginBottom="2dp"')
# an outcome's odd (LineKoefDescriptionView): vgContent (the selection's background) holds its description at the start and
# its value at the end; the block cover starts gone (block shows it, unblock hides it) and fills the button
_L = 'item_description_line_koef'
PARENT[_L] = {'vgContent': '@vgLineContent', 'tvText': '@vgContent', 'tvKoef': '@vgContent', 'tvElevatedKoef': '@vgContent',
              'ivDoubleArrow': '@vgContent', 'tvBlock': '@vgBlock'}
_add(_L, '', 'android:layout_height="36dp"')
for _v in ('vgLineContent', 'vgContent', 'vgBlock'):
    _add(_L, _v, 'android:layout_width="match_parent"', 'android:layout_height="match_parent"')
_add(_L, 'vgBlock', 'android:visibility="gone"')
_add(_L, 'tvBlock', 'android:layout_gravity="center"')
_add(_L, 'tvText', 'android:layout_gravity="start|center_vertical"', 'android:layout_marginStart="6dp"')
_add(_L, 'tvKoef', 'android:layout_gravity="end|center_vertical"', 'android:layout_marginEnd="6dp"')
_add(_L, 'tvElevatedKoef', 'android:layout_gravity="center"')
_add(_L, 'ivDoubleArrow', 'android:layout_gravity="center_horizontal|bottom"')
for _v, _g in (('ivKoefUp', 'end|top'), ('ivKoefDown', 'end|bottom')):
    _add(_L, _v, 'android:layout_width="6dp"', 'android:layout_height="6dp"', f'android:layout_gravity="{_g}"')
# the rows' empty line (EmptyLineView): its text in its middle, its arrow at its end
_add('item_line_empty', '', 'android:minHeight="40dp"')
_add('item_line_empty', 'tvTitle', 'android:layout_gravity="center"')
_add('item_line_empty', 'ivArrow', 'android:layout_gravity="end|center_vertical"', 'android:layout_marginEnd="8dp"')
# the time filter's dots start gone: the main screen, whose filter they open, shows them (setupLineTypeHeader)
_add('layout_market_tabs_main_new', 'ivEventsFilterInActive', 'android:visibility="gone"')
# the free bets' banner (showFreebetTutorialBanner): the chip at its start, the title over the sum beside it, the how-to
# button at its end
_L = 'freebet_banner'
_add(_L, '', 'android:layout_height="wrap_content"', 'android:padding="8dp"')
_add(_L, 'ivChip', 'app:layout_constraintStart_toStartOf="parent"', 'app:layout_constraintTop_toTopOf="parent"',
     'app:layout_constraintBottom_toBottomOf="parent"')
_add(_L, 'tvTitle', _W, 'android:layout_marginStart="8dp"', 'app:layout_constraintStart_toEndOf="@id/ivChip"',
     'app:layout_constraintEnd_toStartOf="@id/btnHowUsedFreeBet"', 'app:layout_constraintTop_toTopOf="parent"')
_add(_L, 'tvFreebetSum', _W, 'android:layout_marginStart="8dp"', 'app:layout_constraintStart_toEndOf="@id/ivChip"',
     'app:layout_constraintEnd_toStartOf="@id/btnHowUsedFreeBet"', 'app:layout_constraintTop_toBottomOf="@id/tvTitle"')
_add(_L, 'btnHowUsedFreeBet', 'app:layout_constraintEnd_toEndOf="parent"', 'app:layout_constraintTop_toTopOf="parent"',
     'app:layout_constraintBottom_toBottomOf="parent"')
# the free bets' banner starts gone on the main and Live screens: their showFreebetsTutorialBanner shows it (with its sum and
# colours), their hide hides it; a screen made again after the sign-in would show it empty
for _l in ('fragment_main', 'fragment_live'):
    _add(_l, 'incFreebetTutorialBanner', 'android:visibility="gone"')
# the outcome odd's raised value and arrow start gone, as the odds' (its setActiveElevated shows them, its inactive one hides them)
for _v in ('ivDoubleArrow', 'tvElevatedKoef'):
    _add('item_description_line_koef', _v, 'android:visibility="gone"')
for _l, _v in (('item_default_event', 'vgCurrentScore'), ('layout_market_tabs_main_new', 'vgChampionship'),
               ('layout_market_tabs_main_new', 'vgMarketType')):
    _add(_l, _v, 'android:orientation="horizontal"')
for _v in ('ivBottom', 'ivCyberBottom', 'ivBgCyberGradient', 'divView', 'incBottomInfo'):   # behind the bottom info, which they fill
    _add('outright_live_event', _v, 'android:layout_gravity="center"')
# compact on a small phone: the registration button, the market tabs and the rows a little lower, the banner's card as tall
# as its loaded picture (a plain strip until then)
_add('registration_banner', '', 'android:padding="0dp"', 'android:paddingStart="8dp"', 'android:paddingEnd="8dp"')
_add('registration_banner', 'btnRegister', 'android:minHeight="40dp"', 'android:insetTop="0dp"', 'android:insetBottom="0dp"',
     'android:layout_marginTop="4dp"', 'android:layout_marginBottom="4dp"')
_add('layout_market_tabs_main_new', '', 'android:minHeight="40dp"')
_add('layout_market_tabs_main_new', 'tvMarketsTabsTitle', 'android:maxLines="2"', 'android:ellipsize="end"')
for _v in ('vgEventsFilter', 'vgMarketType'):
    _add('layout_market_tabs_main_new', _v, 'android:paddingTop="2dp"', 'android:paddingBottom="2dp"')
_add('item_main_banner', 'vgCardView', 'android:layout_margin="4dp"')
_add('item_main_banner', 'ivBanner', 'android:layout_height="wrap_content"', 'android:adjustViewBounds="true"', 'android:minHeight="40dp"')
for _L in ('item_main_prematch_event', 'item_match_day_prematch_event'):
    _add(_L, 'vgContent', 'android:padding="4dp"')
_add('item_main_prematch_event', 'cardView', 'android:layout_margin="2dp"')
for _L in ('item_event_base_bottom_info', 'item_match_day_event_bottom_info'):
    _add(_L, 'tvTime', 'android:maxLines="1"', 'android:ellipsize="end"')
_add('view_line_koef', '', 'android:layout_height="36dp"')
_add('item_top_level_championship_new', '', 'android:padding="0dp"', 'android:paddingEnd="8dp"')
_add('item_main_banner', 'vgCardView', 'android:layout_margin="2dp"')
_add('item_main_banner', 'ivBanner', 'android:minHeight="32dp"')
# the market's title (empty on the main screen) at the top end, beside the teams, not on a line of its own
for _L, _end in (('item_main_prematch_event', 'app:layout_constraintEnd_toStartOf="@id/ivLogo"'), ('item_match_day_prematch_event', _END)):
    COLUMN[(_L, 'vgContent')] = ['vgTeamTitles', 'vgLinesGroup', 'vgBottom']
    LAYOUT_ATTRS[(_L, 'tvTitleMarket')] = ['android:layout_width="wrap_content"', _end, 'app:layout_constraintTop_toTopOf="parent"']
    _add(_L, 'vgTeamTitles', 'app:layout_constraintEnd_toStartOf="@id/tvTitleMarket"')
LAYOUT_ATTRS[('item_match_day_prematch_event', 'vgTeamTitles')].remove(_END)
