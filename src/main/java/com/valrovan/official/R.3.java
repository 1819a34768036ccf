package com.valrovan.official;

public final class R {

    public static final class dimen {

        public static final int half_padding = 0x7f0c102a;

        public static final int ln_account_item_height = 0x7f0c102b;

        public static final int ln_account_item_width = 0x7f0c102c;

        public static final int ln_account_list_height = 0x7f0c102d;

        public static final int ln_base_dialog_height = 0x7f0c102e;

        public static final int ln_base_dialog_height_big = 0x7f0c102f;

        public static final int ln_base_dialog_height_small = 0x7f0c1030;

        public static final int ln_base_dialog_width = 0x7f0c1031;

        public static final int ln_base_dialog_width_big = 0x7f0c1032;

        public static final int ln_base_dialog_width_small = 0x7f0c1033;

        public static final int ln_icon_width_height = 0x7f0c1034;

        public static final int ln_icon_width_height_normal = 0x7f0c1035;

        public static final int ln_icon_width_height_small = 0x7f0c1036;

        public static final int ln_icon_width_height_smaller = 0x7f0c1037;

        public static final int ln_login_success_dialog_height = 0x7f0c1038;

        public static final int ln_login_success_dialog_width = 0x7f0c1039;

        public static final int ln_logo_height = 0x7f0c103a;

        public static final int ln_logo_width = 0x7f0c103b;

        public static final int ln_margin_big = 0x7f0c103c;

        public static final int ln_margin_bigger = 0x7f0c103d;

        public static final int ln_margin_normal = 0x7f0c103e;

        public static final int ln_margin_small = 0x7f0c103f;

        public static final int ln_margin_smaller = 0x7f0c1040;

        public static final int ln_margin_smallest = 0x7f0c1041;

        public static final int dp9 = 0x7f0c0008;

        public static final int dp83 = 0x7f0c0052;

        public static final int dp84 = 0x7f0c0053;

        public static final int dp85 = 0x7f0c0054;

        public static final int dp86 = 0x7f0c0055;

        public static final int dp87 = 0x7f0c0056;

        public static final int dp88 = 0x7f0c0057;

        public static final int dp89 = 0x7f0c0058;

        public static final int dp90 = 0x7f0c0059;

        public static final int dp91 = 0x7f0c005a;

        public static final int dp92 = 0x7f0c005b;

        public static final int dp93 = 0x7f0c005c;

        public static final int dp94 = 0x7f0c005d;

        public static final int dp95 = 0x7f0c005e;

        public static final int dp96 = 0x7f0c005f;

        public static final int dp97 = 0x7f0c0060;

        public static final int dp98 = 0x7f0c0061;

        public static final int dp99 = 0x7f0c0062;

        public static final int ln_px_0 = 0x7f0c0666;

        public static final int ln_px_1 = 0x7f0c0667;

        public static final int ln_px_10 = 0x7f0c0668;

        public static final int ln_px_100 = 0x7f0c0669;

        public static final int ln_px_1000 = 0x7f0c066a;

        public static final int ln_px_1001 = 0x7f0c066b;

        public static final int ln_px_1002 = 0x7f0c066c;

        public static final int ln_px_1003 = 0x7f0c066d;

        public static final int ln_px_1004 = 0x7f0c066e;

        public static final int ln_px_1005 = 0x7f0c066f;

        public static final int ln_px_1006 = 0x7f0c0670;

        public static final int ln_px_1007 = 0x7f0c0671;

        public static final int ln_px_1008 = 0x7f0c0672;

        public static final int ln_px_1009 = 0x7f0c0673;

        public static final int ln_px_101 = 0x7f0c0674;

        public static final int ln_px_1010 = 0x7f0c0675;

        public static final int ln_px_1011 = 0x7f0c0676;

        public static final int ln_px_1012 = 0x7f0c0677;

        public static final int ln_px_1013 = 0x7f0c0678;

        public static final int ln_px_1014 = 0x7f0c0679;

        public static final int ln_px_1015 = 0x7f0c067a;

        public static final int ln_px_1016 = 0x7f0c067b;

        public static final int ln_px_1017 = 0x7f0c067c;

        public static final int ln_px_1018 = 0x7f0c067d;

        public static final int ln_px_1019 = 0x7f0c067e;

        public static final int ln_px_102 = 0x7f0c067f;

        public static final int ln_px_1020 = 0x7f0c0680;

        public static final int ln_px_1021 = 0x7f0c0681;

        public static final int ln_px_1022 = 0x7f0c0682;

        public static final int ln_px_1023 = 0x7f0c0683;

        public static final int ln_px_1024 = 0x7f0c0684;

        public static final int ln_px_1025 = 0x7f0c0685;

        public static final int ln_px_1026 = 0x7f0c0686;

        public static final int ln_px_1027 = 0x7f0c0687;

        public static final int ln_px_1028 = 0x7f0c0688;

        public static final int ln_px_1029 = 0x7f0c0689;

        public static final int ln_px_103 = 0x7f0c068a;

        public static final int ln_px_1030 = 0x7f0c068b;

        public static final int ln_px_1031 = 0x7f0c068c;

        public static final int ln_px_1032 = 0x7f0c068d;

        public static final int ln_px_1033 = 0x7f0c068e;

        public static final int ln_px_1034 = 0x7f0c068f;

        public static final int ln_px_1035 = 0x7f0c0690;

        public static final int ln_px_1036 = 0x7f0c0691;

        public static final int ln_px_1037 = 0x7f0c0692;

        public static final int ln_px_1038 = 0x7f0c0693;

        public static final int ln_px_1039 = 0x7f0c0694;

        public static final int ln_px_104 = 0x7f0c0695;

        public static final int ln_px_1040 = 0x7f0c0696;

        public static final int ln_px_1041 = 0x7f0c0697;

        public static final int ln_px_1042 = 0x7f0c0698;

        public static final int ln_px_1043 = 0x7f0c0699;

        public static final int ln_px_1044 = 0x7f0c069a;

        public static final int ln_px_1045 = 0x7f0c069b;

        public static final int ln_px_1046 = 0x7f0c069c;

        public static final int ln_px_1047 = 0x7f0c069d;

        public static final int ln_px_1048 = 0x7f0c069e;

        public static final int ln_px_1049 = 0x7f0c069f;

        public static final int ln_px_105 = 0x7f0c06a0;

        public static final int ln_px_1050 = 0x7f0c06a1;

        public static final int ln_px_1051 = 0x7f0c06a2;

        public static final int ln_px_1052 = 0x7f0c06a3;

        public static final int ln_px_1053 = 0x7f0c06a4;

        public static final int ln_px_1054 = 0x7f0c06a5;

        public static final int ln_px_1055 = 0x7f0c06a6;

        public static final int ln_px_1056 = 0x7f0c06a7;

        public static final int ln_px_1057 = 0x7f0c06a8;

        public static final int ln_px_1058 = 0x7f0c06a9;

        public static final int ln_px_1059 = 0x7f0c06aa;

        public static final int ln_px_106 = 0x7f0c06ab;

        public static final int ln_px_1060 = 0x7f0c06ac;

        public static final int ln_px_1061 = 0x7f0c06ad;

        public static final int ln_px_1062 = 0x7f0c06ae;

        public static final int ln_px_1063 = 0x7f0c06af;

        public static final int ln_px_1064 = 0x7f0c06b0;

        public static final int ln_px_1065 = 0x7f0c06b1;

        public static final int ln_px_1066 = 0x7f0c06b2;

        public static final int ln_px_1067 = 0x7f0c06b3;

        public static final int ln_px_1068 = 0x7f0c06b4;

        public static final int ln_px_1069 = 0x7f0c06b5;

        public static final int ln_px_107 = 0x7f0c06b6;

        public static final int ln_px_1070 = 0x7f0c06b7;

        public static final int ln_px_1071 = 0x7f0c06b8;

        public static final int ln_px_1072 = 0x7f0c06b9;

        public static final int ln_px_1073 = 0x7f0c06ba;

        public static final int ln_px_1074 = 0x7f0c06bb;

        public static final int ln_px_1075 = 0x7f0c06bc;

        public static final int ln_px_1076 = 0x7f0c06bd;

        public static final int ln_px_1077 = 0x7f0c06be;

        public static final int ln_px_1078 = 0x7f0c06bf;

        public static final int ln_px_1079 = 0x7f0c06c0;

        public static final int ln_px_108 = 0x7f0c06c1;

        public static final int ln_px_1080 = 0x7f0c06c2;

        public static final int ln_px_1081 = 0x7f0c06c3;

        public static final int ln_px_1082 = 0x7f0c06c4;

        public static final int ln_px_1083 = 0x7f0c06c5;

        public static final int ln_px_1084 = 0x7f0c06c6;

        public static final int ln_px_1085 = 0x7f0c06c7;

        public static final int ln_px_1086 = 0x7f0c06c8;

        public static final int ln_px_1087 = 0x7f0c06c9;

        public static final int ln_px_1088 = 0x7f0c06ca;

        public static final int ln_px_1089 = 0x7f0c06cb;

        public static final int ln_px_109 = 0x7f0c06cc;

        public static final int ln_px_1090 = 0x7f0c06cd;

        public static final int ln_px_1091 = 0x7f0c06ce;

        public static final int ln_px_1092 = 0x7f0c06cf;

        public static final int ln_px_1093 = 0x7f0c06d0;

        public static final int ln_px_1094 = 0x7f0c06d1;

        public static final int ln_px_1095 = 0x7f0c06d2;

        public static final int ln_px_1096 = 0x7f0c06d3;

        public static final int ln_px_1097 = 0x7f0c06d4;

        public static final int ln_px_1098 = 0x7f0c06d5;

        public static final int ln_px_1099 = 0x7f0c06d6;

        public static final int ln_px_11 = 0x7f0c06d7;

        public static final int ln_px_110 = 0x7f0c06d8;

        public static final int ln_px_1100 = 0x7f0c06d9;

        public static final int ln_px_1101 = 0x7f0c06da;

        public static final int ln_px_1102 = 0x7f0c06db;

        public static final int ln_px_1103 = 0x7f0c06dc;

        public static final int ln_px_1104 = 0x7f0c06dd;

        public static final int ln_px_1105 = 0x7f0c06de;

        public static final int ln_px_1106 = 0x7f0c06df;

        public static final int ln_px_1107 = 0x7f0c06e0;

        public static final int ln_px_1108 = 0x7f0c06e1;

        public static final int ln_px_1109 = 0x7f0c06e2;

        public static final int ln_px_111 = 0x7f0c06e3;

        public static final int ln_px_1110 = 0x7f0c06e4;

        public static final int ln_px_1111 = 0x7f0c06e5;

        public static final int ln_px_1112 = 0x7f0c06e6;

        public static final int ln_px_1113 = 0x7f0c06e7;

        public static final int ln_px_1114 = 0x7f0c06e8;

        public static final int ln_px_1115 = 0x7f0c06e9;

        public static final int ln_px_1116 = 0x7f0c06ea;

        public static final int ln_px_1117 = 0x7f0c06eb;

        public static final int ln_px_1118 = 0x7f0c06ec;

        public static final int ln_px_1119 = 0x7f0c06ed;

        public static final int ln_px_112 = 0x7f0c06ee;

        public static final int ln_px_1120 = 0x7f0c06ef;

        public static final int ln_px_1121 = 0x7f0c06f0;

        public static final int ln_px_1122 = 0x7f0c06f1;

        public static final int ln_px_1123 = 0x7f0c06f2;

        public static final int ln_px_1124 = 0x7f0c06f3;

        public static final int ln_px_1125 = 0x7f0c06f4;

        public static final int ln_px_1126 = 0x7f0c06f5;

        public static final int ln_px_1127 = 0x7f0c06f6;

        public static final int ln_px_1128 = 0x7f0c06f7;

        public static final int ln_px_1129 = 0x7f0c06f8;

        public static final int ln_px_113 = 0x7f0c06f9;

        public static final int ln_px_1130 = 0x7f0c06fa;

        public static final int ln_px_1131 = 0x7f0c06fb;

        public static final int ln_px_1132 = 0x7f0c06fc;

        public static final int ln_px_1133 = 0x7f0c06fd;

        public static final int ln_px_1134 = 0x7f0c06fe;

        public static final int ln_px_1135 = 0x7f0c06ff;

        public static final int ln_px_1136 = 0x7f0c0700;

        public static final int ln_px_1137 = 0x7f0c0701;

        public static final int ln_px_1138 = 0x7f0c0702;

        public static final int ln_px_1139 = 0x7f0c0703;

        public static final int ln_px_114 = 0x7f0c0704;

        public static final int ln_px_1140 = 0x7f0c0705;

        public static final int ln_px_1141 = 0x7f0c0706;

        public static final int ln_px_1142 = 0x7f0c0707;

        public static final int ln_px_1143 = 0x7f0c0708;

        public static final int ln_px_1144 = 0x7f0c0709;

        public static final int ln_px_1145 = 0x7f0c070a;

        public static final int ln_px_1146 = 0x7f0c070b;

        public static final int ln_px_1147 = 0x7f0c070c;

        public static final int ln_px_1148 = 0x7f0c070d;

        public static final int ln_px_1149 = 0x7f0c070e;

        public static final int ln_px_115 = 0x7f0c070f;

        public static final int ln_px_1150 = 0x7f0c0710;

        public static final int ln_px_1151 = 0x7f0c0711;

        public static final int ln_px_1152 = 0x7f0c0712;

        public static final int ln_px_1153 = 0x7f0c0713;

        public static final int ln_px_1154 = 0x7f0c0714;

        public static final int ln_px_1155 = 0x7f0c0715;

        public static final int ln_px_1156 = 0x7f0c0716;

        public static final int ln_px_1157 = 0x7f0c0717;

        public static final int ln_px_1158 = 0x7f0c0718;

        public static final int ln_px_1159 = 0x7f0c0719;

        public static final int ln_px_116 = 0x7f0c071a;

        public static final int ln_px_1160 = 0x7f0c071b;

        public static final int ln_px_1161 = 0x7f0c071c;

        public static final int ln_px_1162 = 0x7f0c071d;

        public static final int ln_px_1163 = 0x7f0c071e;

        public static final int ln_px_1164 = 0x7f0c071f;

        public static final int ln_px_1165 = 0x7f0c0720;

        public static final int ln_px_1166 = 0x7f0c0721;

        public static final int ln_px_1167 = 0x7f0c0722;

        public static final int ln_px_1168 = 0x7f0c0723;

        public static final int ln_px_1169 = 0x7f0c0724;

        public static final int ln_px_117 = 0x7f0c0725;

        public static final int ln_px_1170 = 0x7f0c0726;

        public static final int ln_px_1171 = 0x7f0c0727;

        public static final int ln_px_1172 = 0x7f0c0728;

        public static final int ln_px_1173 = 0x7f0c0729;

        public static final int ln_px_1174 = 0x7f0c072a;

        public static final int ln_px_1175 = 0x7f0c072b;

        public static final int ln_px_1176 = 0x7f0c072c;

        public static final int ln_px_1177 = 0x7f0c072d;

        public static final int ln_px_1178 = 0x7f0c072e;

        public static final int ln_px_1179 = 0x7f0c072f;

        public static final int ln_px_118 = 0x7f0c0730;

        public static final int ln_px_1180 = 0x7f0c0731;

        public static final int ln_px_1181 = 0x7f0c0732;

        public static final int ln_px_1182 = 0x7f0c0733;

        public static final int ln_px_1183 = 0x7f0c0734;

        public static final int ln_px_1184 = 0x7f0c0735;

        public static final int ln_px_1185 = 0x7f0c0736;

        public static final int ln_px_1186 = 0x7f0c0737;

        public static final int ln_px_1187 = 0x7f0c0738;

        public static final int ln_px_1188 = 0x7f0c0739;

        public static final int ln_px_1189 = 0x7f0c073a;

        public static final int ln_px_119 = 0x7f0c073b;

        public static final int ln_px_1190 = 0x7f0c073c;

        public static final int ln_px_1191 = 0x7f0c073d;

        public static final int ln_px_1192 = 0x7f0c073e;

        public static final int ln_px_1193 = 0x7f0c073f;

        public static final int ln_px_1194 = 0x7f0c0740;

        public static final int ln_px_1195 = 0x7f0c0741;

        public static final int ln_px_1196 = 0x7f0c0742;

        public static final int ln_px_1197 = 0x7f0c0743;

        public static final int ln_px_1198 = 0x7f0c0744;

        public static final int ln_px_1199 = 0x7f0c0745;

        public static final int ln_px_12 = 0x7f0c0746;

        public static final int ln_px_120 = 0x7f0c0747;

        public static final int ln_px_1200 = 0x7f0c0748;

        public static final int ln_px_1201 = 0x7f0c0749;

        public static final int ln_px_1202 = 0x7f0c074a;

        public static final int ln_px_1203 = 0x7f0c074b;

        public static final int ln_px_1204 = 0x7f0c074c;

        public static final int ln_px_1205 = 0x7f0c074d;

        public static final int ln_px_1206 = 0x7f0c074e;

        public static final int ln_px_1207 = 0x7f0c074f;

        public static final int ln_px_1208 = 0x7f0c0750;

        public static final int ln_px_1209 = 0x7f0c0751;

        public static final int ln_px_121 = 0x7f0c0752;

        public static final int ln_px_1210 = 0x7f0c0753;

        public static final int ln_px_1211 = 0x7f0c0754;

        public static final int ln_px_1212 = 0x7f0c0755;

        public static final int ln_px_1213 = 0x7f0c0756;

        public static final int ln_px_1214 = 0x7f0c0757;

        public static final int ln_px_1215 = 0x7f0c0758;

        public static final int ln_px_1216 = 0x7f0c0759;

        public static final int ln_px_1217 = 0x7f0c075a;

        public static final int ln_px_1218 = 0x7f0c075b;

        public static final int ln_px_1219 = 0x7f0c075c;

        public static final int ln_px_122 = 0x7f0c075d;

        public static final int ln_px_1220 = 0x7f0c075e;

        public static final int ln_px_1221 = 0x7f0c075f;

        public static final int ln_px_1222 = 0x7f0c0760;

        public static final int ln_px_1223 = 0x7f0c0761;

        public static final int ln_px_1224 = 0x7f0c0762;

        public static final int ln_px_1225 = 0x7f0c0763;

        public static final int ln_px_1226 = 0x7f0c0764;

        public static final int ln_px_1227 = 0x7f0c0765;

        public static final int ln_px_1228 = 0x7f0c0766;

        public static final int ln_px_1229 = 0x7f0c0767;

        public static final int ln_px_123 = 0x7f0c0768;

        public static final int ln_px_1230 = 0x7f0c0769;

        public static final int ln_px_1231 = 0x7f0c076a;

        public static final int ln_px_1232 = 0x7f0c076b;

        public static final int ln_px_1233 = 0x7f0c076c;

        public static final int ln_px_1234 = 0x7f0c076d;

        public static final int ln_px_1235 = 0x7f0c076e;

        public static final int ln_px_1236 = 0x7f0c076f;

        public static final int ln_px_1237 = 0x7f0c0770;

        public static final int ln_px_1238 = 0x7f0c0771;

        public static final int ln_px_1239 = 0x7f0c0772;

        public static final int ln_px_124 = 0x7f0c0773;

        public static final int ln_px_1240 = 0x7f0c0774;

        public static final int ln_px_1241 = 0x7f0c0775;

        public static final int ln_px_1242 = 0x7f0c0776;

        public static final int ln_px_1243 = 0x7f0c0777;

        public static final int ln_px_1244 = 0x7f0c0778;

        public static final int ln_px_1245 = 0x7f0c0779;

        public static final int ln_px_1246 = 0x7f0c077a;

        public static final int ln_px_1247 = 0x7f0c077b;

        public static final int ln_px_1248 = 0x7f0c077c;

        public static final int ln_px_1249 = 0x7f0c077d;

        public static final int ln_px_125 = 0x7f0c077e;

        public static final int ln_px_1250 = 0x7f0c077f;

        public static final int ln_px_1251 = 0x7f0c0780;

        public static final int ln_px_1252 = 0x7f0c0781;

        public static final int ln_px_1253 = 0x7f0c0782;

        public static final int ln_px_1254 = 0x7f0c0783;

        public static final int ln_px_1255 = 0x7f0c0784;

        public static final int ln_px_1256 = 0x7f0c0785;

        public static final int ln_px_1257 = 0x7f0c0786;

        public static final int ln_px_1258 = 0x7f0c0787;

        public static final int ln_px_1259 = 0x7f0c0788;

        public static final int ln_px_126 = 0x7f0c0789;

        public static final int ln_px_1260 = 0x7f0c078a;

        public static final int ln_px_1261 = 0x7f0c078b;

        public static final int ln_px_1262 = 0x7f0c078c;

        public static final int ln_px_1263 = 0x7f0c078d;

        public static final int ln_px_1264 = 0x7f0c078e;

        public static final int ln_px_1265 = 0x7f0c078f;

        public static final int ln_px_1266 = 0x7f0c0790;

        public static final int ln_px_1267 = 0x7f0c0791;

        public static final int ln_px_1268 = 0x7f0c0792;

        public static final int ln_px_1269 = 0x7f0c0793;

        public static final int ln_px_127 = 0x7f0c0794;

        public static final int ln_px_1270 = 0x7f0c0795;

        public static final int ln_px_1271 = 0x7f0c0796;

        public static final int ln_px_1272 = 0x7f0c0797;

        public static final int ln_px_1273 = 0x7f0c0798;

        public static final int ln_px_1274 = 0x7f0c0799;

        public static final int ln_px_1275 = 0x7f0c079a;

        public static final int ln_px_1276 = 0x7f0c079b;

        public static final int ln_px_1277 = 0x7f0c079c;

        public static final int ln_px_1278 = 0x7f0c079d;

        public static final int ln_px_1279 = 0x7f0c079e;

        public static final int ln_px_128 = 0x7f0c079f;

        public static final int ln_px_1280 = 0x7f0c07a0;

        public static final int ln_px_1281 = 0x7f0c07a1;

        public static final int ln_px_1282 = 0x7f0c07a2;

        public static final int ln_px_1283 = 0x7f0c07a3;

        public static final int ln_px_1284 = 0x7f0c07a4;

        public static final int ln_px_1285 = 0x7f0c07a5;

        public static final int ln_px_1286 = 0x7f0c07a6;

        public static final int ln_px_1287 = 0x7f0c07a7;

        public static final int ln_px_1288 = 0x7f0c07a8;

        public static final int ln_px_1289 = 0x7f0c07a9;

        public static final int ln_px_129 = 0x7f0c07aa;

        public static final int ln_px_1290 = 0x7f0c07ab;

        public static final int ln_px_1291 = 0x7f0c07ac;

        public static final int ln_px_1292 = 0x7f0c07ad;

        public static final int ln_px_1293 = 0x7f0c07ae;

        public static final int ln_px_1294 = 0x7f0c07af;

        public static final int ln_px_1295 = 0x7f0c07b0;

        public static final int ln_px_1296 = 0x7f0c07b1;

        public static final int ln_px_1297 = 0x7f0c07b2;

        public static final int ln_px_1298 = 0x7f0c07b3;

        public static final int ln_px_1299 = 0x7f0c07b4;

        public static final int ln_px_13 = 0x7f0c07b5;

        public static final int ln_px_130 = 0x7f0c07b6;

        public static final int ln_px_1300 = 0x7f0c07b7;

        public static final int ln_px_1301 = 0x7f0c07b8;

        public static final int ln_px_1302 = 0x7f0c07b9;

        public static final int ln_px_1303 = 0x7f0c07ba;

        public static final int ln_px_1304 = 0x7f0c07bb;

        public static final int ln_px_1305 = 0x7f0c07bc;

        public static final int ln_px_1306 = 0x7f0c07bd;

        public static final int ln_px_1307 = 0x7f0c07be;

        public static final int ln_px_1308 = 0x7f0c07bf;

        public static final int ln_px_1309 = 0x7f0c07c0;

        public static final int ln_px_131 = 0x7f0c07c1;

        public static final int ln_px_1310 = 0x7f0c07c2;

        public static final int ln_px_1311 = 0x7f0c07c3;

        public static final int ln_px_1312 = 0x7f0c07c4;

        public static final int ln_px_1313 = 0x7f0c07c5;

        public static final int ln_px_1314 = 0x7f0c07c6;

        public static final int ln_px_1315 = 0x7f0c07c7;

        public static final int ln_px_1316 = 0x7f0c07c8;

        public static final int ln_px_1317 = 0x7f0c07c9;

        public static final int ln_px_1318 = 0x7f0c07ca;

        public static final int ln_px_1319 = 0x7f0c07cb;

        public static final int ln_px_132 = 0x7f0c07cc;

        public static final int ln_px_1320 = 0x7f0c07cd;

        public static final int ln_px_1321 = 0x7f0c07ce;
    }
}
