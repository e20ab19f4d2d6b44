package com.example.eltaxi;

public final class R {

    private R() {}

    public static final class anim {

        private anim() {}

        public static int in_animation = 2130771997;

        public static int out_animation = 2130772017;

        public static int popup_enter = 2130772018;

        public static int popup_exit = 2130772019;
    }

    public static final class color {

        private color() {}

        public static int baseblue = 2131034145;

        public static int basebluetranc = 2131034146;

        public static int baseyellow = 2131034147;

        public static int bg_light = 2131034148;

        public static int black = 2131034149;

        public static int darkgray = 2131034179;

        public static int divider = 2131034222;

        public static int edittextselector = 2131034223;

        public static int edittextselectorhint = 2131034224;

        public static int gray = 2131034229;

        public static int gray_dark = 2131034230;

        public static int green = 2131034231;

        public static int greenbase = 2131034232;

        public static int hoverblue = 2131034236;

        public static int lightblue = 2131034238;

        public static int lightgray = 2131034239;

        public static int lightgray2 = 2131034240;

        public static int primary_blue = 2131034903;

        public static int primary_green = 2131034906;

        public static int primary_orange = 2131034909;

        public static int purple_200 = 2131034914;

        public static int purple_500 = 2131034915;

        public static int purple_700 = 2131034916;

        public static int red = 2131034917;

        public static int shiraz = 2131034924;

        public static int surface_alt = 2131034925;

        public static int teal_200 = 2131034932;

        public static int teal_700 = 2131034933;

        public static int text_hint = 2131034934;

        public static int text_primary = 2131034935;

        public static int text_secondary = 2131034936;

        public static int transparent = 2131034941;

        public static int white = 2131034942;

        public static int yellow2 = 2131034943;

        public static int yellowbase = 2131034944;
    }

    public static final class dimen {

        private dimen() {}

        public static int activity_horizontal_margin = 2131099729;

        public static int activity_vertical_margin = 2131099730;

        public static int fab_margin = 2131099796;
    }

    public static final class drawable {

        private drawable() {}

        public static int addressicon = 2131165304;

        public static int arrowtransfer = 2131165305;

        public static int avatar = 2131165306;

        public static int back = 2131165309;

        public static int backboxshadow = 2131165310;

        public static int backboxshadowshiraz = 2131165311;

        public static int backboxshadowshiraz2 = 2131165312;

        public static int badge_background = 2131165313;

        public static int badge_background_orange = 2131165314;

        public static int banner2 = 2131165315;

        public static int bannertest2 = 2131165316;

        public static int bell = 2131165317;

        public static int bg_chip_blue_light = 2131165318;

        public static int bg_chip_light_gray = 2131165319;

        public static int bg_chip_solid = 2131165320;

        public static int bg_dashed_box = 2131165321;

        public static int bg_message_received = 2131165322;

        public static int bg_message_sent = 2131165323;

        public static int bg_status_chip = 2131165324;

        public static int boxblue = 2131165327;

        public static int boxbluelight = 2131165328;

        public static int boxbluelight2 = 2131165329;

        public static int boxdark = 2131165330;

        public static int boxenystroke = 2131165331;

        public static int boxenystroke2 = 2131165332;

        public static int boxgray = 2131165333;

        public static int boxgreen = 2131165334;

        public static int boxgreendark = 2131165335;

        public static int boxjigar = 2131165336;

        public static int boxlightgray = 2131165337;

        public static int boxlightgray2 = 2131165338;

        public static int boxlightgray3 = 2131165339;

        public static int boxlightgray4 = 2131165340;

        public static int boxlightgreen = 2131165341;

        public static int boxlightyellow = 2131165342;

        public static int boxplak = 2131165343;

        public static int boxstroke = 2131165344;

        public static int boxstroke2 = 2131165345;

        public static int boxtext = 2131165346;

        public static int boxtextcode = 2131165347;

        public static int boxwhite = 2131165348;

        public static int boxwhite2 = 2131165349;

        public static int boxyellow = 2131165350;

        public static int btnback = 2131165360;

        public static int button_checkbox_selector = 2131165361;

        public static int button_checkbox_text = 2131165362;

        public static int button_primary = 2131165363;

        public static int button_rounded = 2131165364;

        public static int button_secondary = 2131165365;

        public static int car1 = 2131165366;

        public static int card = 2131165367;

        public static int cargo1 = 2131165368;

        public static int carwoman1 = 2131165369;

        public static int circle_btn_bg = 2131165371;

        public static int circleyellow = 2131165373;

        public static int clockicon = 2131165374;

        public static int close = 2131165375;

        public static int code_box = 2131165376;

        public static int copy = 2131165396;

        public static int dateicon = 2131165397;

        public static int discount = 2131165410;

        public static int edit_text_border = 2131165412;

        public static int el = 2131165413;

        public static int ellipse4 = 2131165414;

        public static int eltaxicar1 = 2131165415;

        public static int eltaxilogo = 2131165416;

        public static int eltaxivector = 2131165417;

        public static int endlocation = 2131165418;

        public static int finishlocation = 2131165419;

        public static int finishlocation2 = 2131165420;

        public static int gift = 2131165421;

        public static int gradient_yellow = 2131165424;

        public static int home = 2131165425;

        public static int ic_add = 2131165426;

        public static int ic_admin = 2131165427;

        public static int ic_close = 2131165438;

        public static int ic_expand_less = 2131165443;

        public static int ic_expand_more = 2131165444;

        public static int ic_launcher_background = 2131165446;

        public static int ic_launcher_foreground = 2131165447;

        public static int ic_list = 2131165448;

        public static int ic_minus = 2131165459;

        public static int ic_person = 2131165465;

        public static int ic_plus = 2131165466;

        public static int ic_send = 2131165468;

        public static int ic_ticket = 2131165469;

        public static int icon1 = 2131165475;

        public static int icon2 = 2131165476;

        public static int iconcar = 2131165477;

        public static int iconiran = 2131165478;

        public static int iconphonelight = 2131165479;

        public static int iconplus = 2131165480;

        public static int iconuser = 2131165481;

        public static int img = 2131165482;

        public static int khadamat = 2131165484;

        public static int khadamatvector = 2131165485;

        public static int list = 2131165486;

        public static int loadinglocation = 2131165487;

        public static int loc = 2131165488;

        public static int location = 2131165489;

        public static int locationon = 2131165490;

        public static int logo = 2131165491;

        public static int logo2 = 2131165492;

        public static int logoanimat = 2131165493;

        public static int luxtaxivector = 2131165494;

        public static int message_received_bg = 2131165540;

        public static int message_sent_bg = 2131165541;

        public static int motor1 = 2131165544;

        public static int motorcycle = 2131165545;

        public static int mylocation = 2131165583;

        public static int phoneicpnsmal = 2131165605;

        public static int pm = 2131165606;

        public static int poster32 = 2131165607;

        public static int profile = 2131165610;

        public static int rounded_button_quick = 2131165612;

        public static int rounded_indicator = 2131165613;

        public static int rounded_surface_alt = 2131165614;

        public static int route_info_bg = 2131165615;

        public static int sendicon = 2131165616;

        public static int servicelux2 = 2131165617;

        public static int serviceschool = 2131165618;

        public static int setmylocation = 2131165619;

        public static int sharelink = 2131165620;

        public static int soporticon = 2131165623;

        public static int spinner_background = 2131165624;

        public static int staricon1 = 2131165625;

        public static int startlocation = 2131165626;

        public static int student = 2131165627;

        public static int takhfif = 2131165628;

        public static int taxi1 = 2131165629;

        public static int taxivector = 2131165630;

        public static int taxivector2 = 2131165631;

        public static int testslid = 2131165633;

        public static int truck1 = 2131165637;

        public static int user2 = 2131165639;

        public static int vanet = 2131165640;

        public static int waletbackgrond = 2131165641;

        public static int wallet = 2131165642;
    }

    public static final class font {

        private font() {}

        public static int lalezar = 2131230720;

        public static int nast = 2131230721;

        public static int peydablack = 2131230722;

        public static int peydabold = 2131230723;

        public static int peydaextrabold = 2131230724;

        public static int peydamedium = 2131230725;

        public static int peydaregular = 2131230726;

        public static int vazir = 2131230727;
    }

    public static final class id {

        private id() {}

        public static int FirstFragment = 2131296261;

        public static int SecondFragment = 2131296269;

        public static int actionButton = 2131296307;

        public static int action_FirstFragment_to_SecondFragment = 2131296311;

        public static int action_SecondFragment_to_FirstFragment = 2131296312;

        public static int appDescription = 2131296345;

        public static int appTitle = 2131296346;

        public static int back = 2131296355;

        public static int backbtn = 2131296356;

        public static int backtohome = 2131296357;

        public static int badge_msg = 2131296358;

        public static int base = 2131296360;

        public static int boxaddress = 2131296372;

        public static int boxmontakhab = 2131296373;

        public static int boxprice = 2131296374;

        public static int boxsettingtravel = 2131296375;

        public static int btnBack = 2131296381;

        public static int btnCopy = 2131296382;

        public static int btnCreateTicket = 2131296383;

        public static int btnDecrease = 2131296384;

        public static int btnGet = 2131296385;

        public static int btnIncrease = 2131296386;

        public static int btnMyLocation = 2131296387;

        public static int btnRefreshTickets = 2131296388;

        public static int btnSendMessage = 2131296389;

        public static int btnShare = 2131296390;

        public static int btn_quick_1 = 2131296391;

        public static int btn_quick_2 = 2131296392;

        public static int btn_quick_3 = 2131296393;

        public static int btn_quick_4 = 2131296394;

        public static int btn_quick_5 = 2131296395;

        public static int btn_quick_6 = 2131296396;

        public static int btnbkif = 2131296397;

        public static int btncancel = 2131296398;

        public static int btneltaxi = 2131296399;

        public static int btnetelaat = 2131296400;

        public static int btnkhadamati = 2131296401;

        public static int btnmadrese = 2131296402;

        public static int btnmoarefi = 2131296403;

        public static int btnmodati = 2131296404;

        public static int btnmontakhabbluse = 2131296405;

        public static int btnmotor = 2131296406;

        public static int btnmsg = 2131296407;

        public static int btnpardakht = 2131296408;

        public static int btnpishin = 2131296409;

        public static int btnpm = 2131296410;

        public static int btnprof = 2131296411;

        public static int btnsel = 2131296412;

        public static int btnsetdigary = 2131296413;

        public static int btnsettakhfif = 2131296414;

        public static int btnsharetravel = 2131296415;

        public static int btntakhfif = 2131296416;

        public static int btntavaghof = 2131296417;

        public static int btntaxi = 2131296418;

        public static int btntaxi1 = 2131296419;

        public static int btntaxi2 = 2131296420;

        public static int btntel = 2131296421;

        public static int btnvanet = 2131296422;

        public static int btnwoman = 2131296423;

        public static int butselloc = 2131296429;

        public static int button2 = 2131296430;

        public static int button3 = 2131296431;

        public static int button4 = 2131296432;

        public static int button5 = 2131296433;

        public static int button6 = 2131296434;

        public static int button7 = 2131296435;

        public static int button8 = 2131296436;

        public static int button_first = 2131296438;

        public static int button_second = 2131296439;

        public static int canselsafar = 2131296443;

        public static int canseltext = 2131296444;

        public static int cardNewTicket = 2131296445;

        public static int cardTicketDetail = 2131296446;

        public static int cardView2 = 2131296447;

        public static int cardslid2 = 2131296448;

        public static int carplak1 = 2131296449;

        public static int carplak3 = 2131296450;

        public static int carplak4 = 2131296451;

        public static int chandmaghsad = 2131296462;

        public static int checkBoxContainer = 2131296463;

        public static int cityListView = 2131296468;

        public static int codeBox = 2131296475;

        public static int codeInput1 = 2131296476;

        public static int codeInput2 = 2131296477;

        public static int codeInput3 = 2131296478;

        public static int codeInput4 = 2131296479;

        public static int codeInput5 = 2131296480;

        public static int constback = 2131296485;

        public static int constraintLayout = 2131296487;

        public static int constraintLayout10 = 2131296488;

        public static int constraintLayout2 = 2131296489;

        public static int constraintLayout3 = 2131296490;

        public static int constraintLayout4 = 2131296491;

        public static int constraintLayout5 = 2131296492;

        public static int constraintLayout6 = 2131296493;

        public static int constraintLayout7 = 2131296494;

        public static int constraintLayout8 = 2131296495;

        public static int constraintLayout9 = 2131296496;

        public static int constraintRoot = 2131296497;

        public static int coordinator = 2131296503;

        public static int copy = 2131296504;

        public static int d_car = 2131296512;

        public static int d_price = 2131296513;

        public static int description = 2131296522;

        public static int digari = 2131296529;

        public static int divider10 = 2131296537;

        public static int divider11 = 2131296538;

        public static int divider12 = 2131296539;

        public static int divider13 = 2131296540;

        public static int divider14 = 2131296541;

        public static int divider15 = 2131296542;

        public static int divider2 = 2131296543;

        public static int divider3 = 2131296544;

        public static int divider4 = 2131296545;

        public static int divider5 = 2131296546;

        public static int divider6 = 2131296547;

        public static int divider7 = 2131296548;

        public static int divider8 = 2131296549;

        public static int divider88 = 2131296550;

        public static int divider9 = 2131296551;

        public static int editTextText = 2131296566;

        public static int editTextText2 = 2131296567;

        public static int editTextText3 = 2131296568;

        public static int editTextText4 = 2131296569;

        public static int editTextText5 = 2131296570;

        public static int eltaxiprice = 2131296574;

        public static int emptyText = 2131296576;

        public static int etNewMessage = 2131296582;

        public static int etTicketContent = 2131296583;

        public static int etTicketModel = 2131296584;

        public static int etTicketTitle = 2131296585;

        public static int exit = 2131296586;

        public static int exitdigary = 2131296588;

        public static int exitmontakhan = 2131296589;

        public static int exitoption = 2131296590;

        public static int exitsearch = 2131296591;

        public static int exittakhfif = 2131296592;

        public static int exitwebapp = 2131296593;

        public static int faalbtn = 2131296596;

        public static int fullbox = 2131296613;

        public static int fullnameInput = 2131296614;

        public static int gifImageView = 2131296618;

        public static int gustprice = 2131296626;

        public static int harime = 2131296627;

        public static int homebtn = 2131296633;

        public static int horizontalScrollView = 2131296636;

        public static int imageButton = 2131296647;

        public static int imageButton3 = 2131296648;

        public static int imageButton5 = 2131296649;

        public static int imageButton7 = 2131296650;

        public static int imageButton8 = 2131296651;

        public static int imageButton9 = 2131296652;

        public static int imageView = 2131296653;

        public static int imageView10 = 2131296654;

        public static int imageView11 = 2131296655;

        public static int imageView12 = 2131296656;

        public static int imageView13 = 2131296657;

        public static int imageView14 = 2131296658;

        public static int imageView15 = 2131296659;

        public static int imageView16 = 2131296660;

        public static int imageView17 = 2131296661;

        public static int imageView18 = 2131296662;

        public static int imageView19 = 2131296663;

        public static int imageView2 = 2131296664;

        public static int imageView20 = 2131296665;

        public static int imageView21 = 2131296666;

        public static int imageView22 = 2131296667;

        public static int imageView23 = 2131296668;

        public static int imageView24 = 2131296669;

        public static int imageView25 = 2131296670;

        public static int imageView26 = 2131296671;

        public static int imageView27 = 2131296672;

        public static int imageView28 = 2131296673;

        public static int imageView29 = 2131296674;

        public static int imageView3 = 2131296675;

        public static int imageView4 = 2131296676;

        public static int imageView5 = 2131296677;

        public static int imageView6 = 2131296678;

        public static int imageView7 = 2131296679;

        public static int imageView8 = 2131296680;

        public static int imageView9 = 2131296681;

        public static int imageback = 2131296683;

        public static int imagebaner1 = 2131296684;

        public static int imagebaner2 = 2131296685;

        public static int imgCloseDetail = 2131296686;

        public static int imgMessageType = 2131296687;

        public static int imgReward = 2131296688;

        public static int imgToggleNewTicket = 2131296689;

        public static int infoBox = 2131296694;

        public static int iv_type_icon = 2131296701;

        public static int laghv = 2131296705;

        public static int layoutNewTicketForm = 2131296707;

        public static int linearLayout = 2131296715;

        public static int linearLayout2 = 2131296716;

        public static int loading = 2131296720;

        public static int logo = 2131296722;

        public static int main = 2131296725;

        public static int map = 2131296726;

        public static int message = 2131296753;

        public static int messageContainer = 2131296754;

        public static int metrs = 2131296755;

        public static int model = 2131296759;

        public static int modeltaxi = 2131296760;

        public static int modeltxttitle = 2131296761;

        public static int montakhabbtn = 2131296762;

        public static int montakhabname = 2131296763;

        public static int myloc = 2131296796;

        public static int nav_graph = 2131296798;

        public static int nav_host_fragment_content_test_mapir = 2131296800;

        public static int negative = 2131296808;

        public static int nestedScrollView = 2131296810;

        public static int nestedScrollView2 = 2131296811;

        public static int numpm = 2131296823;

        public static int opencontact = 2131296841;

        public static int optionbox = 2131296842;

        public static int pad = 2131296847;

        public static int phoneBox = 2131296859;

        public static int phoneInput = 2131296860;

        public static int picdriver = 2131296861;

        public static int picseloption = 2131296862;

        public static int picseltakhfif = 2131296863;

        public static int picseltakhfif2 = 2131296864;

        public static int picseltakhfif3 = 2131296865;

        public static int popup_button = 2131296867;

        public static int popup_image = 2131296868;

        public static int popup_message = 2131296869;

        public static int popup_title = 2131296870;

        public static int poshtibanibtn = 2131296871;

        public static int positive = 2131296873;

        public static int pricenum = 2131296879;

        public static int progressBar = 2131296880;

        public static int pshtibanibtn = 2131296883;

        public static int quick_buttons_container = 2131296884;

        public static int ratingBar = 2131296886;

        public static int rec = 2131296888;

        public static int recmontakhab = 2131296889;

        public static int recpishine = 2131296890;

        public static int recpm = 2131296891;

        public static int recyclerViewMessages = 2131296893;

        public static int recyclerViewTickets = 2131296894;

        public static int referralInput = 2131296896;

        public static int res = 2131296899;

        public static int rvRewards = 2131296908;

        public static int sabtmontakhab = 2131296909;

        public static int saddress = 2131296910;

        public static int scrollView2 = 2131296921;

        public static int searchButton = 2131296923;

        public static int searchEditText = 2131296924;

        public static int searchResultsListView = 2131296925;

        public static int searchadress = 2131296936;

        public static int searchbox = 2131296937;

        public static int searchbtn = 2131296938;

        public static int searchbut = 2131296939;

        public static int searchrec = 2131296940;

        public static int searchtitle = 2131296941;

        public static int sellocation = 2131296947;

        public static int seloptin2 = 2131296948;

        public static int seloption = 2131296949;

        public static int seltakhfif = 2131296950;

        public static int seltakhfif2 = 2131296951;

        public static int seltakhfif3 = 2131296952;

        public static int seltakhfif4 = 2131296953;

        public static int seltakhfif5 = 2131296954;

        public static int senddriver = 2131296955;

        public static int sendprice = 2131296956;

        public static int sendscore = 2131296957;

        public static int setfactor = 2131296958;

        public static int setmylocation = 2131296959;

        public static int slider = 2131296970;

        public static int spinner = 2131296980;

        public static int spinnerBakhsh = 2131296981;

        public static int stitle = 2131296998;

        public static int switch1 = 2131297004;

        public static int switch2 = 2131297005;

        public static int switch3 = 2131297006;

        public static int switch4 = 2131297007;

        public static int switch5 = 2131297008;

        public static int switch6 = 2131297009;

        public static int takhfifbox = 2131297025;

        public static int tarakoneshlist = 2131297026;

        public static int tcode = 2131297027;

        public static int tcount = 2131297028;

        public static int termsCheckbox = 2131297029;

        public static int termsText = 2131297030;

        public static int texprice = 2131297032;

        public static int textView = 2131297040;

        public static int textView10 = 2131297041;

        public static int textView11 = 2131297042;

        public static int textView12 = 2131297043;

        public static int textView13 = 2131297044;

        public static int textView14 = 2131297045;

        public static int textView15 = 2131297046;

        public static int textView16 = 2131297047;

        public static int textView17 = 2131297048;

        public static int textView18 = 2131297049;

        public static int textView19 = 2131297050;

        public static int textView2 = 2131297051;

        public static int textView20 = 2131297052;

        public static int textView21 = 2131297053;

        public static int textView22 = 2131297054;

        public static int textView23 = 2131297055;

        public static int textView24 = 2131297056;

        public static int textView25 = 2131297057;

        public static int textView26 = 2131297058;

        public static int textView27 = 2131297059;

        public static int textView28 = 2131297060;

        public static int textView29 = 2131297061;

        public static int textView3 = 2131297062;

        public static int textView30 = 2131297063;

        public static int textView31 = 2131297064;

        public static int textView32 = 2131297065;

        public static int textView33 = 2131297066;

        public static int textView34 = 2131297067;

        public static int textView35 = 2131297068;

        public static int textView36 = 2131297069;

        public static int textView37 = 2131297070;

        public static int textView370 = 2131297071;

        public static int textView38 = 2131297072;

        public static int textView380 = 2131297073;

        public static int textView39 = 2131297074;

        public static int textView4 = 2131297075;

        public static int textView40 = 2131297076;

        public static int textView41 = 2131297077;

        public static int textView42 = 2131297078;

        public static int textView43 = 2131297079;

        public static int textView44 = 2131297080;

        public static int textView45 = 2131297081;

        public static int textView46 = 2131297082;

        public static int textView47 = 2131297083;

        public static int textView48 = 2131297084;

        public static int textView49 = 2131297085;

        public static int textView5 = 2131297086;

        public static int textView50 = 2131297087;

        public static int textView51 = 2131297088;

        public static int textView52 = 2131297089;

        public static int textView53 = 2131297090;

        public static int textView54 = 2131297091;

        public static int textView55 = 2131297092;

        public static int textView56 = 2131297093;

        public static int textView59 = 2131297094;

        public static int textView6 = 2131297095;

        public static int textView60 = 2131297096;

        public static int textView61 = 2131297097;

        public static int textView62 = 2131297098;

        public static int textView7 = 2131297099;

        public static int textView8 = 2131297100;

        public static int textView9 = 2131297101;

        public static int text_message_body = 2131297105;

        public static int text_message_time = 2131297106;

        public static int textadress = 2131297108;

        public static int textcar = 2131297109;

        public static int textdriver = 2131297110;

        public static int textmabda = 2131297117;

        public static int textmadrese = 2131297118;

        public static int textmaghsad = 2131297119;

        public static int textnewname = 2131297120;

        public static int textnewphone = 2131297121;

        public static int textprice = 2131297122;

        public static int textsettakhfif = 2131297123;

        public static int texttarikh = 2131297124;

        public static int texttaxi2 = 2131297125;

        public static int textview_first = 2131297126;

        public static int textview_second = 2131297127;

        public static int time_masafat = 2131297129;

        public static int times = 2131297130;

        public static int timesel = 2131297131;

        public static int timetext = 2131297132;

        public static int tmodel = 2131297136;

        public static int tpm = 2131297141;

        public static int tr_car = 2131297142;

        public static int tr_drivername = 2131297143;

        public static int tr_drivername2 = 2131297144;

        public static int tr_driverpic = 2131297145;

        public static int tr_driverpic2 = 2131297146;

        public static int ttakhfif = 2131297158;

        public static int tvDetailBakhsh = 2131297159;

        public static int tvDetailContent = 2131297160;

        public static int tvDetailDate = 2131297161;

        public static int tvDetailModel = 2131297162;

        public static int tvDetailTitle = 2131297163;

        public static int tvMessage = 2131297164;

        public static int tvMessageContent = 2131297165;

        public static int tvMessageDate = 2131297166;

        public static int tvMessageSender = 2131297167;

        public static int tvNoTickets = 2131297168;

        public static int tvPoints = 2131297169;

        public static int tvReferralCode = 2131297170;

        public static int tvSignupsCount = 2131297171;

        public static int tvTicketBakhsh = 2131297172;

        public static int tvTicketDate = 2131297173;

        public static int tvTicketId = 2131297174;

        public static int tvTicketModel = 2131297175;

        public static int tvTicketPreview = 2131297176;

        public static int tvTicketTitle = 2131297177;

        public static int tvTime = 2131297178;

        public static int tvTravelsCount = 2131297179;

        public static int tv_amount = 2131297180;

        public static int tv_copy_label = 2131297181;

        public static int tv_date = 2131297182;

        public static int tv_description = 2131297183;

        public static int tv_status = 2131297184;

        public static int tv_type = 2131297185;

        public static int txtCityName = 2131297186;

        public static int txtDesc = 2131297187;

        public static int txtInfo = 2131297188;

        public static int txtPoint = 2131297189;

        public static int txtRouteInfo = 2131297190;

        public static int txtTitle = 2131297191;

        public static int txtmojodi = 2131297192;

        public static int txttakhfif1 = 2131297193;

        public static int varplak2 = 2131297199;

        public static int viewStatus = 2131297202;

        public static int view_status_indicator = 2131297205;

        public static int webapp = 2131297213;
    }

    public static final class layout {

        private layout() {}

        public static int active_travel = 2131492892;

        public static int chatactivity = 2131492896;

        public static int content_test_mapir = 2131492897;

        public static int custom_popup = 2131492899;

        public static int dialog_city_selection = 2131492915;

        public static int dialog_custom_popup = 2131492916;

        public static int entezar = 2131492917;

        public static int fragment_first = 2131492919;

        public static int fragment_second = 2131492921;

        public static int item_chatdu = 2131492926;

        public static int item_city = 2131492927;

        public static int item_message = 2131492928;

        public static int item_message_received = 2131492929;

        public static int item_message_sent = 2131492930;

        public static int item_reward = 2131492931;

        public static int item_ticket = 2131492932;

        public static int item_transaction = 2131492933;

        public static int karbary = 2131492934;

        public static int kif = 2131492935;

        public static int loading = 2131492936;

        public static int login = 2131492937;

        public static int main = 2131492943;

        public static int map_mapir = 2131492944;

        public static int map_ops = 2131492945;

        public static int map_taxi = 2131492946;

        public static int marker_route_info = 2131492951;

        public static int moaref = 2131492966;

        public static int modeldriver = 2131492967;

        public static int modelpishin = 2131492968;

        public static int modelsafar = 2131492969;

        public static int modelsearch = 2131492970;

        public static int modeltakhfif = 2131492971;

        public static int pishin = 2131493011;

        public static int pm = 2131493012;

        public static int referral_activity = 2131493029;

        public static int score = 2131493030;

        public static int selectedlocations = 2131493034;

        public static int selection_location_mapir = 2131493035;

        public static int spinerlayaut = 2131493036;

        public static int splash = 2131493037;

        public static int start_safar = 2131493038;

        public static int takhfif = 2131493040;

        public static int test_mapir = 2131493041;

        public static int testmap = 2131493042;
    }

    public static final class mipmap {

        private mipmap() {}

        public static int ic_launcher = 2131623936;

        public static int ic_launcher_background = 2131623937;

        public static int ic_launcher_foreground = 2131623938;

        public static int ic_launcher_round = 2131623939;
    }

    public static final class navigation {

        private navigation() {}

        public static int nav_graph = 2131689472;
    }

    public static final class raw {

        private raw() {}

        public static int car_horn = 2131820544;

        public static int neshan = 2131820546;

        public static int ringpm = 2131820547;
    }

    public static final class string {

        private string() {}

        public static int action_search = 2131886109;

        public static int action_sign_in = 2131886110;

        public static int action_sign_in_short = 2131886111;

        public static int add_more = 2131886112;

        public static int additional_destination = 2131886113;

        public static int app_name = 2131886116;

        public static int apply = 2131886118;

        public static int choose_location = 2131886148;

        public static int close = 2131886150;

        public static int discounted_price = 2131886175;

        public static int driver_avatar = 2131886176;

        public static int driver_name_placeholder = 2131886177;

        public static int enter_discount_code = 2131886178;

        public static int first_fragment_label = 2131886191;

        public static int gcm_defaultSenderId = 2131886203;

        public static int google_api_key = 2131886204;

        public static int google_app_id = 2131886205;

        public static int google_crash_reporting_api_key = 2131886206;

        public static int google_storage_bucket = 2131886207;

        public static int harime = 2131886208;

        public static int hint_name = 2131886211;

        public static int hint_phone = 2131886212;

        public static int hint_search_address = 2131886213;

        public static int how_was_your_trip = 2131886214;

        public static int invalid_password = 2131886216;

        public static int invalid_username = 2131886217;

        public static int login_failed = 2131886229;

        public static int lorem_ipsum = 2131886230;

        public static int next = 2131886346;

        public static int optional_feedback = 2131886349;

        public static int other_instructions = 2131886350;

        public static int previous = 2131886357;

        public static int price_label = 2131886358;

        public static int project_id = 2131886359;

        public static int prompt_email = 2131886360;

        public static int prompt_password = 2131886361;

        public static int rate_your_trip = 2131886363;

        public static int request_driver = 2131886364;

        public static int ride_options = 2131886365;

        public static int round_trip = 2131886367;

        public static int rule = 2131886368;

        public static int second_fragment_label = 2131886374;

        public static int select = 2131886375;

        public static int select_option = 2131886376;

        public static int select_point = 2131886377;

        public static int select_rating = 2131886378;

        public static int stop_along_the_way = 2131886388;

        public static int submit_rating = 2131886389;

        public static int title_activity_login = 2131886391;

        public static int trip_details_placeholder = 2131886393;

        public static int type_your_feedback_here = 2131886394;

        public static int use_my_location = 2131886396;

        public static int welcome = 2131886402;
    }

    public static final class style {

        private style() {}

        public static int Base_Theme_Eltaxi = 2131951706;

        public static int DialogAnimation = 2131951910;

        public static int QuickMessageButton = 2131951977;

        public static int Theme_Eltaxi = 2131952205;
    }

    public static final class xml {

        private xml() {}

        public static int backup_rules = 2132082688;

        public static int data_extraction_rules = 2132082689;

        public static int network_security_config = 2132082691;
    }
}
