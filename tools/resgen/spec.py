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

# issue 76 (the first screen, the Live and Favourites tabs): the views one under the other, rows across, on a 360 x 740 dp phone
def _a76b(layout, vid, *attrs):
    LAYOUT_ATTRS[(layout, vid)] = LAYOUT_ATTRS.get((layout, vid), []) + list(attrs)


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
_a76b('fragment_main', 'vgMainContainer', 'android:layout_width="match_parent"')
_a76b('fragment_main', 'rvTopLevelChampionships', 'android:layout_height="wrap_content"')
for _v in ('tvNoEventsFound', 'progressBarItems'):
    _a76b('fragment_main', _v, 'android:layout_below="@id/incMarketsTabs"', 'android:layout_centerHorizontal="true"',
          'android:layout_marginTop="32dp"')
for _v in ('vFilterOverlay', 'vToolbarFilterOverlay'):
    _a76b('fragment_main', _v, 'android:layout_width="match_parent"', _H0, 'android:background="#66000000"',
          'app:layout_constraintStart_toStartOf="parent"')
_a76b('fragment_main', 'vToolbarFilterOverlay', 'app:layout_constraintTop_toTopOf="@id/incToolbar"',
      'app:layout_constraintBottom_toBottomOf="@id/incToolbar"')
_a76b('fragment_main', 'vFilterOverlay', 'app:layout_constraintTop_toTopOf="@id/vgMainContainer"',
      'app:layout_constraintBottom_toBottomOf="parent"')
_a76b('fragment_main', 'vgTimeFilter', 'android:layout_width="match_parent"', 'android:background="#FFFFFF"',
      'android:paddingBottom="8dp"', 'app:layout_constraintStart_toStartOf="parent"', 'app:layout_constraintBottom_toBottomOf="parent"')
_a76b('fragment_main', 'vTimeFilterSwipeDetector', 'android:layout_width="match_parent"', 'android:layout_height="24dp"')
_a76b('fragment_main', 'ivFilterClose', 'android:layout_gravity="end"')
_a76b('fragment_main', 'seekBarTimeFilter', 'android:layout_width="match_parent"', 'android:layout_marginTop="32dp"')
for _i in range(1, 8):   # the seven stops under the bar, from its start to its end
    _a76b('fragment_main', f'tvFilterPoint{_i}', 'android:layout_marginTop="72dp"', f'android:layout_marginStart="{8 + (_i - 1) * 48}dp"')
_a76b('fragment_main', 'statusBar', 'android:layout_width="match_parent"')
# (aapt numbers the ids a layout declares first in the order it writes them: the views keep their order in the file, and
# the cash-back popup's container (CashbackBannerHelper: a banner at its bottom) draws over the others by its elevation)
_a76b('fragment_main', 'framePopupContainer', 'android:layout_width="match_parent"', 'android:elevation="8dp"',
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
_a76b(_L, '', 'android:orientation="horizontal"', 'android:layout_height="wrap_content"', 'android:gravity="center_vertical"',
      'android:minHeight="48dp"', 'android:paddingStart="8dp"')
for _v in ('vgChampionship', 'tvMarketsTabsTitle'):
    _a76b(_L, _v, _W, 'android:layout_weight="1"')
for _v in ('vgChampionship', 'vgMarketType'):
    _a76b(_L, _v, 'android:gravity="center_vertical"', 'android:padding="8dp"')
_a76b(_L, 'vgChampionship', 'android:visibility="gone"')
for _v in ('vLeftSpace', 'vRightSpace'):
    _a76b(_L, _v, 'android:layout_width="8dp"', 'android:layout_height="1dp"')
_a76b(_L, 'vgEventsFilter', 'android:padding="8dp"')
_a76b(_L, 'ivVideoFilter', 'android:visibility="gone"', 'android:minWidth="24dp"', 'android:minHeight="24dp"')
_a76b(_L, 'ivMarketTypeArrow', 'android:minWidth="24dp"', 'android:minHeight="24dp"')
# the registration banner: its text (hidden by showRegistrationBanner) before its button
_a76b('registration_banner', '', 'android:layout_height="wrap_content"', 'android:padding="8dp"')
_a76b('registration_banner', 'btnRegister', 'android:layout_alignParentEnd="true"', 'android:layout_centerVertical="true"')
_a76b('registration_banner', 'tvRegisterText', 'android:layout_alignParentStart="true"', 'android:layout_toStartOf="@id/btnRegister"',
      'android:layout_centerVertical="true"')
# the identity banner's two buttons, each shown with the banner by its own show (showIdentifyBanner, showFillFioBanner in
# MainFragment, LiveEventsFragment, FavoritesFragment) and hidden by its hide: they start gone, in the banner's middle
_a76b('identity_banner', '', 'android:layout_height="wrap_content"')
# the main and Live screens' banner itself starts gone as well: their shows show it with its button, their hides hide both,
# and an international (NEW) account neither shows nor hides it (the Favourites banner's container does that for its own)
for _l in ('fragment_main', 'fragment_live'):
    _a76b(_l, 'incIdentityBanner', 'android:visibility="gone"')
for _v in ('btnFillFio', 'btnIdentify'):
    _a76b('identity_banner', _v, 'android:visibility="gone"', 'android:layout_margin="8dp"', 'app:layout_constraintStart_toStartOf="parent"',
          'app:layout_constraintEnd_toEndOf="parent"', 'app:layout_constraintTop_toTopOf="parent"')
# aapt numbers the ids that a layout declares first in the order the file first names them, and the compiled classes hold
# those numbers: a layout whose views change order names its own ids first, in their old order, in constraint attributes
# of its root, which its parent ignores (a list's, a fragment's container; an include's own sizes replace the root's params)
_C76B = ['Top_toTopOf', 'Top_toBottomOf', 'Bottom_toTopOf', 'Bottom_toBottomOf', 'Start_toStartOf', 'Start_toEndOf', 'End_toStartOf',
         'End_toEndOf', 'Left_toLeftOf', 'Left_toRightOf', 'Right_toLeftOf', 'Right_toRightOf', 'Baseline_toBaselineOf']


_R76B = ['layout_below', 'layout_above', 'layout_toStartOf', 'layout_toEndOf', 'layout_toLeftOf', 'layout_toRightOf', 'layout_alignTop',
         'layout_alignBottom', 'layout_alignStart', 'layout_alignEnd', 'layout_alignLeft', 'layout_alignRight', 'layout_alignBaseline']


def _keep_ids76b(layout, ids):   # a RelativeLayout's rules too, where the constraints are not enough
    slots = [f'app:layout_constraint{c}' for c in _C76B] + [f'android:{r}' for r in _R76B]
    assert len(ids) <= len(slots)
    _a76b(layout, '', 'xmlns:app="http://schemas.android.com/apk/res-auto"', *(f'{a}="@+id/{i}"' for a, i in zip(slots, ids)))


_keep_ids76b('layout_market_tabs_main_new', ['ivEventsFilterInActive', 'ivIconChamp', 'ivTop', 'ivVideoFilter', 'tvEventsFilter',
                                             'tvTitleChamp', 'vLeftSpace', 'vRightSpace', 'vgChampionship', 'vgEventsFilter'])
# the stories strip's card (NewTopLevelChampionshipDelegate): the card (86 x 94 dp, 76 x 84 inside the stories' ring) holds
# its picture and title, the ring is the card's full size around it; the item wraps them, side by side in the strip
_L = 'item_top_level_championship_new'
PARENT[_L] = {'ivIcon': '@cardView', 'tvTitle': '@cardView'}
_a76b(_L, '', 'android:layout_width="wrap_content"', 'android:padding="4dp"')
_a76b(_L, 'cardView', 'android:layout_gravity="center"')
_a76b(_L, 'ivIcon', 'android:layout_width="match_parent"', 'android:layout_height="match_parent"', 'android:scaleType="centerCrop"')
_a76b(_L, 'tvTitle', 'android:layout_gravity="bottom"', 'android:padding="4dp"')
_a76b(_L, 'vStories', 'android:layout_width="86dp"', 'android:layout_height="94dp"')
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
    _a76b(_L, 'vgRoot', 'android:layout_width="match_parent"')
    if _card:
        _a76b(_L, _card, 'android:layout_width="match_parent"', 'android:layout_margin="4dp"')
    _a76b(_L, 'vgContent', 'android:layout_width="match_parent"', 'android:padding="8dp"')
    _a76b(_L, 'swipeBtnFav', 'android:layout_gravity="end"', 'android:layout_height="match_parent"', 'android:minWidth="56dp"')
    _a76b(_L, 'ivBackground', *_FILL)
    for _v in ('vgTeamTitles', 'tvTitleMarket', 'vgLinesGroup', 'vgBottom'):
        _a76b(_L, _v, _W, *([] if _card and _v == 'vgTeamTitles' else [_END]))
    _a76b(_L, 'vgTeamTitles', 'android:orientation="vertical"')
    for _v in ('vgLines', 'vEmptyLine', _info):
        _a76b(_L, _v, 'android:layout_width="match_parent"')
    if _card:   # the logo at the top end, the teams' icons (setupTeamIcons) under it
        _a76b(_L, 'ivBgDotaGradient', *_FILL)
        _a76b(_L, 'vgTeamTitles', 'app:layout_constraintEnd_toStartOf="@id/ivLogo"')
        _a76b(_L, 'ivLogo', _END, 'app:layout_constraintTop_toTopOf="parent"')
        _a76b(_L, 'ivTeam1', _END, 'app:layout_constraintTop_toBottomOf="@id/ivLogo"')
        _a76b(_L, 'ivTeam2', _END, 'app:layout_constraintTop_toBottomOf="@id/ivTeam1"')
# the rows' bottom info: across, the sport and live marks, the start time (taking the width left), the lines' count and the
# other marks the binds show
for _L in ('item_event_base_bottom_info', 'item_match_day_event_bottom_info'):
    ORDER[_L] = ['ivSport', 'ivLiveLabel', 'ivInFav', 'tvTime', 'tvCountLines', 'tvMultiplier', 'tvNoExpress', 'ivVideo', 'ivTurboVideo',
                 'tvVideoChannel', 'vgBonus']
    _a76b(_L, '', 'android:orientation="horizontal"', 'android:layout_height="wrap_content"', 'android:gravity="center_vertical"')
    _a76b(_L, 'tvTime', _W, 'android:layout_weight="1"', 'android:layout_marginStart="4dp"')
    _a76b(_L, 'tvCountLines', 'android:layout_marginStart="4dp"')
# the lines' row of three odds (ResultLineViewDelegate), side by side, and each odd's button (LineKoefView, whose width
# the code sets): its value in its middle, its description at its start, the raised value and its arrows at its end
_a76b('item_live_line_result', '', 'android:orientation="horizontal"', 'android:layout_height="wrap_content"')
for _v in ('btnKoef1', 'btnKoef2', 'btnKoef3'):
    _a76b('item_live_line_result', _v, _W, 'android:layout_weight="1"', 'android:layout_margin="2dp"')
_L = 'view_line_koef'
_a76b(_L, '', 'android:layout_height="40dp"', 'android:layout_gravity="center"')
_a76b(_L, 'tvKoef', 'android:layout_gravity="center"')
_a76b(_L, 'tvBlock', 'android:layout_gravity="center"')
_a76b(_L, 'tvKoefDescription', 'android:layout_gravity="start|center_vertical"', 'android:layout_marginStart="6dp"')
_a76b(_L, 'tvElevatedKoef', 'android:layout_gravity="end|center_vertical"', 'android:layout_marginEnd="6dp"')
_a76b(_L, 'ivDoubleArrow', 'android:layout_gravity="end|bottom"')
_a76b(_L, 'ivKoefUp', 'android:layout_width="6dp"', 'android:layout_height="6dp"', 'android:layout_gravity="end|top"')
_a76b(_L, 'ivKoefDown', 'android:layout_width="6dp"', 'android:layout_height="6dp"', 'android:layout_gravity="end|bottom"')
_a76b(_L, 'vKoefRightMargin', 'android:layout_width="6dp"', 'android:layout_height="1dp"', 'android:layout_gravity="end"')
DIMENS.update({'line_item_width': '100dp', 'line_item_width_with_description': '100dp', 'line_item_elevated_width': '100dp'})
# the main list's banner (MainBigBannerDelegate): its card holds the picture the code loads
PARENT['item_main_banner'] = {'ivBanner': '@vgCardView'}
_a76b('item_main_banner', 'vgCardView', 'android:layout_width="match_parent"', 'android:layout_margin="8dp"')
_a76b('item_main_banner', 'ivBanner', 'android:layout_width="match_parent"', 'android:layout_height="96dp"', 'android:scaleType="centerCrop"')
# the outright card (MainOutrightDelegate): its card holds vgContent: the backgrounds fill it, the logo at its top end, the
# championship and the title, the one odd, the bottom info one under the other
_L = 'item_outright_main_event'
PARENT[_L] = {'vgContent': '@cardView',
              **{v: '@vgContent' for v in ('ivBackground', 'ivBgDotaGradient', 'ivLogo', 'tvChampionshipTitle', 'tvTitle', 'btnKoef1',
                                           'vgLines', 'incBottomInfo')}}
COLUMN[(_L, 'vgContent')] = ['tvChampionshipTitle', 'tvTitle', 'btnKoef1', 'incBottomInfo']
ORDER[(_L, 'vgContent')] = ['ivBackground', 'ivBgDotaGradient', 'ivLogo', 'vgLines'] + COLUMN[(_L, 'vgContent')]
_a76b(_L, 'cardView', 'android:layout_width="match_parent"', 'android:layout_margin="4dp"')
_a76b(_L, 'vgContent', 'android:layout_width="match_parent"', 'android:padding="8dp"')
for _v in ('ivBackground', 'ivBgDotaGradient'):
    _a76b(_L, _v, *_FILL)
_a76b(_L, 'ivLogo', _END, 'app:layout_constraintTop_toTopOf="parent"')
for _v in ('tvChampionshipTitle', 'tvTitle', 'incBottomInfo'):
    _a76b(_L, _v, _W, _END)
for _v in ('tvChampionshipTitle', 'tvTitle'):
    _a76b(_L, _v, 'app:layout_constraintEnd_toStartOf="@id/ivLogo"')
_a76b(_L, 'btnKoef1', 'android:layout_width="100dp"', 'android:layout_marginTop="4dp"')
# the raised odd's arrow and value start gone: only setActiveElevated shows them (setInactiveElevated hides them)
for _v in ('ivDoubleArrow', 'tvElevatedKoef'):
    _a76b('view_line_koef', _v, 'android:visibility="gone"')
# the banner's card, a plain grey until its picture loads; the market tabs' buttons closer, for the title's room
_a76b('item_main_banner', 'vgCardView', 'app:cardBackgroundColor="#EEEEEE"')
for _v in ('vgEventsFilter', 'vgMarketType'):
    _a76b('layout_market_tabs_main_new', _v, 'android:padding="4dp"')
# the Live tab (LiveEventsFragment): the status bar, the toolbar, the banners, the sports' tabs (a horizontal list) over the
# container of the filtered list (FilteredEventsFragment, added by the code), which takes the height left
_L = 'fragment_live'
COLUMN[_L] = ['statusBar', 'incToolbar', 'incRegistrationBanner', 'incIdentityBanner', 'incFreebetTutorialBanner', 'vgBannerContainer',
              'rvTabs', '*fragment_container']
_a76b(_L, 'statusBar', 'android:layout_width="match_parent"')
_a76b(_L, 'rvTabs', 'android:layout_height="wrap_content"')
# the filtered events (the Live tab's list; its own status bar and toolbar the Live tab hides): the market tabs, the empty
# text, the list (mainView: its load and empty states stand after it)
_L = 'fragment_filtered_events'
COLUMN[_L] = ['statusBar', 'incToolbar', 'incMarketsTabs', 'tvChampsIsEmpty', '*rvChamps']
_a76b(_L, 'statusBar', 'android:layout_width="match_parent"')
_a76b(_L, 'tvChampsIsEmpty', 'android:layout_gravity="center_horizontal"')
# the Favourites tab (FavoritesFragment): the status bar, the toolbar, the banner container (its identity banner, which the
# banner shows and hides with it), the market tabs, the sports' tabs (a horizontal list), and vgContent (mainView, which the
# load state hides and shows) holding the list, taking the height left
_L = 'fragment_favorites'
PARENT[_L] = {'incIdentityBanner': '@vgBannerContainer', 'rvContent': '@vgContent'}
COLUMN[_L] = ['statusBar', 'incToolbar', 'vgBannerContainer', 'incMarketsTabs', 'rvTabs', '*vgContent']
_a76b(_L, 'statusBar', 'android:layout_width="match_parent"')
_a76b(_L, 'vgBannerContainer', 'android:layout_width="match_parent"')
_a76b(_L, 'vgContent', 'android:layout_width="match_parent"')
_a76b(_L, 'rvTabs', 'android:layout_height="wrap_content"')
_keep_ids76b('fragment_favorites', ['rvContent', 'vgBannerContainer', 'incIdentityBanner'])
_keep_ids76b('fragment_filtered_events', ['rvChamps', 'tvChampsIsEmpty'])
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
_a76b(_L, 'swipeBtnFav', 'android:layout_gravity="end"', 'android:layout_height="match_parent"', 'android:minWidth="56dp"')
_a76b(_L, 'vgContent', 'android:layout_width="match_parent"', 'android:padding="8dp"')
for _v in ('ivBottom', 'ivCyberBottom', 'ivBgCyberGradient', 'divView'):
    _a76b(_L, _v, 'android:layout_width="match_parent"', 'android:layout_alignParentTop="true"', 'android:layout_alignParentBottom="true"',
          'android:scaleType="fitXY"')
_a76b(_L, 'vgScores', 'android:orientation="vertical"', 'android:layout_alignParentStart="true"', 'android:layout_alignParentTop="true"',
      'android:layout_marginEnd="8dp"')
_a76b(_L, 'vgCurrentScore', 'android:layout_alignParentEnd="true"', 'android:layout_alignParentTop="true"', 'android:gravity="center_vertical"')
_a76b(_L, 'vgAdditionalInfo', 'android:layout_alignParentEnd="true"', 'android:layout_below="@id/vgCurrentScore"')
_a76b(_L, 'vgFirstTeamTitle', 'android:layout_toEndOf="@id/vgScores"', 'android:layout_toStartOf="@id/vgCurrentScore"',
      'android:layout_alignParentTop="true"')
_a76b(_L, 'vgSecondTeamTitle', 'android:layout_toEndOf="@id/vgScores"', 'android:layout_toStartOf="@id/vgCurrentScore"',
      'android:layout_below="@id/vgFirstTeamTitle"')
for _i in ('1', '2'):
    _a76b(_L, f'ivRedCardTeam{_i}', f'android:layout_toEndOf="@id/tvTeam{_i}Title"', 'android:layout_marginStart="4dp"')
    _a76b(_L, f'ivPodacha{_i}', f'android:layout_toEndOf="@id/ivRedCardTeam{_i}"', 'android:layout_marginStart="4dp"')
for _v in ('vLineDivider1', 'vLineDivider3', 'vLineDivider4'):
    _a76b(_L, _v, 'android:layout_width="1dp"', 'android:layout_height="16dp"', 'android:layout_marginStart="4dp"',
          'android:layout_marginEnd="4dp"')
_a76b(_L, 'tvTitleMarket', 'android:layout_width="match_parent"', 'android:layout_below="@id/vgSecondTeamTitle"')
_a76b(_L, 'vgLinesGroup', 'android:layout_width="match_parent"', 'android:layout_below="@id/tvTitleMarket"')
_a76b(_L, 'vgBottom', 'android:layout_width="match_parent"', 'android:layout_below="@id/vgLinesGroup"')
for _v in ('vgLines', 'vEmptyLine', 'incBottomInfo'):
    _a76b(_L, _v, 'android:layout_width="match_parent"')
# the sports' tabs (SportTabDelegateNew): each tab's vgContent (the selection's background) holds, across, the all-sports
# mark (its circle and check, shown only on that tab), the sport's icon and the title
_L = 'item_sport_tab_new'
PARENT[_L] = {'vgAll': '@vgContent', 'ivIcon': '@vgContent', 'tvTitle': '@vgContent', 'ivAllCircle': '@vgAll', 'ivAllCheck': '@vgAll'}
ORDER[(_L, 'vgContent')] = ['vgAll', 'ivIcon', 'tvTitle']
ORDER[(_L, 'vgAll')] = ['ivAllCircle', 'ivAllCheck']
_a76b(_L, '', 'android:layout_width="wrap_content"', 'android:padding="4dp"')
_a76b(_L, 'vgContent', 'android:orientation="horizontal"', 'android:gravity="center_vertical"', 'android:padding="8dp"')
_a76b(_L, 'tvTitle', 'android:layout_marginStart="4dp"')
for _v in ('ivAllCircle', 'ivAllCheck'):
    _a76b(_L, _v, 'android:layout_gravity="center"')
# the championship's header (ChampionshipDelegate): the sport's icon and the title at the start, the favourite star and the
# arrow at the end
_L = 'item_championat'
_a76b(_L, '', 'android:minHeight="48dp"')
for _v in ('ivSportIcon', 'ivCyberBorder'):
    _a76b(_L, _v, 'android:layout_gravity="start|center_vertical"', 'android:layout_marginStart="8dp"')
_a76b(_L, 'tvTitle', 'android:layout_gravity="start|center_vertical"', 'android:layout_marginStart="40dp"', 'android:layout_marginEnd="104dp"')
_a76b(_L, 'btnArrow', 'android:layout_gravity="end|center_vertical"')
_a76b(_L, 'btnFavorite', 'android:layout_gravity="end|center_vertical"', 'android:layout_marginEnd="56dp"')
_a76b(_L, 'vgDataContainer', 'android:layout_gravity="end|center_vertical"', 'android:layout_marginEnd="48dp"')
_keep_ids76b('item_default_event', ['ivBgCyberGradient', 'ivBottom', 'ivCyberBottom', 'ivPodacha1', 'ivPodacha2', 'ivRedCardTeam1',
                                     'ivRedCardTeam2', 'swipeBtnFav', 'tvCurrentMap', 'tvMatchScore1', 'tvMatchScore2', 'tvTitleMarket',
                                     'vEmptyLine', 'vLineDivider1', 'vLineDivider3', 'vLineDivider4', 'vgCurrentScore', 'vgFirstTeamTitle',
                                     'vgLines', 'vgLinesGroup', 'vgScores', 'vgSecondTeamTitle', 'incBottomInfo'])
# the Live list's outright row (OutrightLiveEventDelegate): the SwipeLayout's content is vgContent (the holder's content), the
# favourite button at its end; in vgContent, one under the other: the live mark, the subtitle, the outcomes' list (a
# LinearLayoutManager, each outcome a row), the lines or the empty line, the bottom info over the body's pictures
_L = 'outright_live_event'
PARENT[_L] = {**{v: '@vgContent' for v in ('ivLiveLabel', 'tvSubTitle', 'rvKoefs', 'vgLines', 'vEmptyLine', 'vgBottom', 'vgAdditionalInfo')},
              **{v: '@vgBottom' for v in ('ivBottom', 'ivCyberBottom', 'ivBgCyberGradient', 'divView', 'incBottomInfo')}}
ORDER[(_L, 'vgContent')] = ['ivLiveLabel', 'tvSubTitle', 'rvKoefs', 'vgLines', 'vEmptyLine', 'vgBottom', 'vgAdditionalInfo']
ORDER[(_L, 'vgBottom')] = ['ivBottom', 'ivCyberBottom', 'ivBgCyberGradient', 'divView', 'incBottomInfo']
_a76b(_L, 'swipeBtnFav', 'android:layout_gravity="end"', 'android:layout_height="match_parent"', 'android:minWidth="56dp"')
_a76b(_L, 'vgContent', 'android:layout_width="match_parent"', 'android:orientation="vertical"', 'android:padding="8dp"')
for _v in ('rvKoefs', 'vgLines', 'vEmptyLine', 'vgBottom', 'incBottomInfo'):
    _a76b(_L, _v, 'android:layout_width="match_parent"', 'android:layout_height="wrap_content"')
for _v in ('ivBottom', 'ivCyberBottom', 'ivBgCyberGradient', 'divView'):
    _a76b(_L, _v, 'android:layout_width="match_parent"', 'android:layout_height="match_parent"', 'android:scaleType="fitXY"')
# an outcome's row (OutrightLiveLineDelegate): its description taking the width left, its two odds at the end
_L = 'outright_live_line'
_a76b(_L, '', 'android:orientation="horizontal"', 'android:gravity="center_vertical"')
_a76b(_L, 'tvKoefDescription', _W, 'android:layout_weight="1"')
for _v in ('vKoef1', 'vKoef2'):
    _a76b(_L, _v, 'android:layout_width="88dp"', 'android:layout_marginTop="2dp"', 'android:layout_marginBottom="2dp"')
# an outcome's odd (LineKoefDescriptionView): vgContent (the selection's background) holds its description at the start and
# its value at the end; the block cover starts gone (block shows it, unblock hides it) and fills the button
_L = 'item_description_line_koef'
PARENT[_L] = {'vgContent': '@vgLineContent', 'tvText': '@vgContent', 'tvKoef': '@vgContent', 'tvElevatedKoef': '@vgContent',
              'ivDoubleArrow': '@vgContent', 'tvBlock': '@vgBlock'}
_a76b(_L, '', 'android:layout_height="36dp"')
for _v in ('vgLineContent', 'vgContent', 'vgBlock'):
    _a76b(_L, _v, 'android:layout_width="match_parent"', 'android:layout_height="match_parent"')
_a76b(_L, 'vgBlock', 'android:visibility="gone"')
_a76b(_L, 'tvBlock', 'android:layout_gravity="center"')
_a76b(_L, 'tvText', 'android:layout_gravity="start|center_vertical"', 'android:layout_marginStart="6dp"')
_a76b(_L, 'tvKoef', 'android:layout_gravity="end|center_vertical"', 'android:layout_marginEnd="6dp"')
_a76b(_L, 'tvElevatedKoef', 'android:layout_gravity="center"')
_a76b(_L, 'ivDoubleArrow', 'android:layout_gravity="center_horizontal|bottom"')
for _v, _g in (('ivKoefUp', 'end|top'), ('ivKoefDown', 'end|bottom')):
    _a76b(_L, _v, 'android:layout_width="6dp"', 'android:layout_height="6dp"', f'android:layout_gravity="{_g}"')
_keep_ids76b('item_description_line_koef', ['ivKoefDown', 'ivKoefUp', 'tvBlock', 'vgBlock', 'vgLineContent'])
# the rows' empty line (EmptyLineView): its text in its middle, its arrow at its end
_a76b('item_line_empty', '', 'android:minHeight="40dp"')
_a76b('item_line_empty', 'tvTitle', 'android:layout_gravity="center"')
_a76b('item_line_empty', 'ivArrow', 'android:layout_gravity="end|center_vertical"', 'android:layout_marginEnd="8dp"')
# the time filter's dots start gone: the main screen, whose filter they open, shows them (setupLineTypeHeader)
_a76b('layout_market_tabs_main_new', 'ivEventsFilterInActive', 'android:visibility="gone"')
# the free bets' banner (showFreebetTutorialBanner): the chip at its start, the title over the sum beside it, the how-to
# button at its end
_L = 'freebet_banner'
_a76b(_L, '', 'android:layout_height="wrap_content"', 'android:padding="8dp"')
_a76b(_L, 'ivChip', 'app:layout_constraintStart_toStartOf="parent"', 'app:layout_constraintTop_toTopOf="parent"',
      'app:layout_constraintBottom_toBottomOf="parent"')
_a76b(_L, 'tvTitle', _W, 'android:layout_marginStart="8dp"', 'app:layout_constraintStart_toEndOf="@id/ivChip"',
      'app:layout_constraintEnd_toStartOf="@id/btnHowUsedFreeBet"', 'app:layout_constraintTop_toTopOf="parent"')
_a76b(_L, 'tvFreebetSum', _W, 'android:layout_marginStart="8dp"', 'app:layout_constraintStart_toEndOf="@id/ivChip"',
      'app:layout_constraintEnd_toStartOf="@id/btnHowUsedFreeBet"', 'app:layout_constraintTop_toBottomOf="@id/tvTitle"')
_a76b(_L, 'btnHowUsedFreeBet', 'app:layout_constraintEnd_toEndOf="parent"', 'app:layout_constraintTop_toTopOf="parent"',
      'app:layout_constraintBottom_toBottomOf="parent"')
# the free bets' banner starts gone on the main and Live screens: their showFreebetsTutorialBanner shows it (with its sum and
# colours), their hide hides it; a screen made again after the sign-in would show it empty
for _l in ('fragment_main', 'fragment_live'):
    _a76b(_l, 'incFreebetTutorialBanner', 'android:visibility="gone"')
# the outcome odd's raised value and arrow start gone, as the odds' (its setActiveElevated shows them, its inactive one hides them)
for _v in ('ivDoubleArrow', 'tvElevatedKoef'):
    _a76b('item_description_line_koef', _v, 'android:visibility="gone"')
for _l, _v in (('item_default_event', 'vgCurrentScore'), ('layout_market_tabs_main_new', 'vgChampionship'),
               ('layout_market_tabs_main_new', 'vgMarketType')):
    _a76b(_l, _v, 'android:orientation="horizontal"')
for _v in ('ivBottom', 'ivCyberBottom', 'ivBgCyberGradient', 'divView', 'incBottomInfo'):   # behind the bottom info, which they fill
    _a76b('outright_live_event', _v, 'android:layout_gravity="center"')
# compact on a small phone: the registration button, the market tabs and the rows a little lower, the banner's card as tall
# as its loaded picture (a plain strip until then)
_a76b('registration_banner', '', 'android:padding="0dp"', 'android:paddingStart="8dp"', 'android:paddingEnd="8dp"')
_a76b('registration_banner', 'btnRegister', 'android:minHeight="40dp"', 'android:insetTop="0dp"', 'android:insetBottom="0dp"',
      'android:layout_marginTop="4dp"', 'android:layout_marginBottom="4dp"')
_a76b('layout_market_tabs_main_new', '', 'android:minHeight="40dp"')
_a76b('layout_market_tabs_main_new', 'tvMarketsTabsTitle', 'android:maxLines="2"', 'android:ellipsize="end"')
for _v in ('vgEventsFilter', 'vgMarketType'):
    _a76b('layout_market_tabs_main_new', _v, 'android:paddingTop="2dp"', 'android:paddingBottom="2dp"')
_a76b('item_main_banner', 'vgCardView', 'android:layout_margin="4dp"')
_a76b('item_main_banner', 'ivBanner', 'android:layout_height="wrap_content"', 'android:adjustViewBounds="true"', 'android:minHeight="40dp"')
for _L in ('item_main_prematch_event', 'item_match_day_prematch_event'):
    _a76b(_L, 'vgContent', 'android:padding="4dp"')
_a76b('item_main_prematch_event', 'cardView', 'android:layout_margin="2dp"')
for _L in ('item_event_base_bottom_info', 'item_match_day_event_bottom_info'):
    _a76b(_L, 'tvTime', 'android:maxLines="1"', 'android:ellipsize="end"')
_a76b('view_line_koef', '', 'android:layout_height="36dp"')
_a76b('item_top_level_championship_new', '', 'android:padding="0dp"', 'android:paddingEnd="8dp"')
_a76b('item_main_banner', 'vgCardView', 'android:layout_margin="2dp"')
_a76b('item_main_banner', 'ivBanner', 'android:minHeight="32dp"')
# the market's title (empty on the main screen) at the top end, beside the teams, not on a line of its own
for _L, _end in (('item_main_prematch_event', 'app:layout_constraintEnd_toStartOf="@id/ivLogo"'), ('item_match_day_prematch_event', _END)):
    COLUMN[(_L, 'vgContent')] = ['vgTeamTitles', 'vgLinesGroup', 'vgBottom']
    LAYOUT_ATTRS[(_L, 'tvTitleMarket')] = ['android:layout_width="wrap_content"', _end, 'app:layout_constraintTop_toTopOf="parent"']
    _a76b(_L, 'vgTeamTitles', 'app:layout_constraintEnd_toStartOf="@id/tvTitleMarket"')
LAYOUT_ATTRS[('item_match_day_prematch_event', 'vgTeamTitles')].remove(_END)
