-- Stand-in for the app's backend: the common DB that sqlite/common/download serves (tables as CommonDBHelper reads them).
-- stubserver.StubServer runs this into a SQLite file at start; "{base}" in image columns becomes the server's address.
-- It is also the server's source of scenes and regions. Region levels: 1 continent, 2 country or area
-- (the let's-go cities, CommonDBHelper.getCityList), 3 city or district, 4 circle (city/zone/list).

create table version (version integer);
insert into version (version) values (1);

create table region (
    id integer primary key,
    name text,
    parent_id integer,
    level integer,
    image text,
    detailed text,
    longitude real,
    latitude real,
    extension1 text,
    extension2 text,
    extension3 text,
    extension4 text
);
insert into region values (1, '亚洲', 0, 1, '{base}img/201.png', '亚洲', 105.0, 30.0, null, null, null, null);
insert into region values (10, '香港', 1, 2, '{base}img/210.png', '购物天堂，东方之珠', 114.169, 22.319,
    '香港由香港岛、九龙和新界组成，中西文化交汇，美食与购物都很集中。',
    '港铁覆盖主要区域，八达通可乘坐港铁、巴士、渡轮和电车。',
    '通用港币，大部分商店可刷卡，街边小店多收现金。',
    '靠左行驶，过马路先看右边；地铁车厢内不能饮食。');
insert into region values (11, '日本', 1, 2, '{base}img/211.png', '樱花与美食之国', 139.69, 35.68,
    '日本由四个大岛组成，东京与大阪是最常去的两座城市。',
    'JR 与地铁四通八达，西瓜卡可以坐车也可以在便利店付款。',
    '通用日元，很多小店只收现金，消费税另计。',
    '垃圾分类严格，乘车时请不要打电话。');
insert into region values (12, '泰国', 1, 2, '{base}img/212.png', '微笑之国', 100.50, 13.75,
    '泰国以寺庙、海岛和街头小吃闻名，曼谷是第一站。',
    '曼谷有轻轨和地铁，也可以坐嘟嘟车和渡船。',
    '通用泰铢，夜市讲价很常见。',
    '进入寺庙不能穿短裤和拖鞋，不要摸别人的头。');
insert into region values (100, '九龙', 10, 3, '{base}img/220.png', '九龙半岛', 114.174, 22.316,
    '九龙有尖沙咀和旺角，人多热闹。', '港铁荃湾线和观塘线贯穿九龙。', '港币。', '周末人很多。');
insert into region values (101, '香港岛', 10, 3, '{base}img/221.png', '港岛', 114.17, 22.27,
    '港岛有中环、铜锣湾和太平山。', '港岛线与叮叮电车。', '港币。', '山顶缆车排队较久。');
insert into region values (110, '东京', 11, 3, '{base}img/222.png', '日本首都', 139.69, 35.68,
    '东京是日本最大的城市。', '山手线环绕市中心。', '日元。', '早晚高峰非常拥挤。');
insert into region values (111, '大阪', 11, 3, '{base}img/223.png', '天下的厨房', 135.502, 34.693,
    '大阪以美食和环球影城出名。', '御堂筋线连接梅田和难波。', '日元。', '自动扶梯靠右站。');
insert into region values (120, '曼谷', 12, 3, '{base}img/224.png', '天使之城', 100.50, 13.75,
    '曼谷是泰国首都。', '轻轨避开堵车。', '泰铢。', '雨季午后常有大雨。');
insert into region values (1000, '尖沙咀', 100, 4, '{base}img/230.png', '海港城与星光大道', 114.172, 22.297, '维港夜景。', '尖沙咀站。', '港币。', '夜景八点有灯光秀。');
insert into region values (1001, '旺角', 100, 4, '{base}img/231.png', '女人街与波鞋街', 114.169, 22.319, '街市与小吃。', '旺角站。', '港币。', '晚上更热闹。');
insert into region values (1010, '铜锣湾', 101, 4, '{base}img/232.png', '时代广场', 114.184, 22.280, '商场云集。', '铜锣湾站。', '港币。', '周末人多。');
insert into region values (1011, '中环', 101, 4, '{base}img/233.png', '兰桂坊与半山扶梯', 114.158, 22.282, '金融中心。', '中环站。', '港币。', '扶梯上午下行。');
insert into region values (1100, '银座', 110, 4, '{base}img/234.png', '高级商业街', 139.767, 35.672, '百货与名店。', '银座站。', '日元。', '周末步行街。');
insert into region values (1101, '新宿', 110, 4, '{base}img/235.png', '不夜城', 139.703, 35.693, '购物与居酒屋。', '新宿站。', '日元。', '车站出口很多。');
insert into region values (1110, '心斋桥', 111, 4, '{base}img/236.png', '大阪购物街', 135.501, 34.675, '药妆与美食。', '心斋桥站。', '日元。', '道顿堀就在旁边。');
insert into region values (1200, '暹罗', 120, 4, '{base}img/237.png', '曼谷商圈', 100.534, 13.746, '商场集中。', '暹罗站。', '泰铢。', '商场冷气很足。');

create table brand (id integer primary key, display_name text, real_name text, image text, link text);
insert into brand values (1, '无印良品', 'MUJI', '{base}img/301.png', '');
insert into brand values (2, '优衣库', 'UNIQLO', '{base}img/302.png', '');
insert into brand values (3, '资生堂', 'SHISEIDO', '{base}img/303.png', '');
insert into brand values (4, '周大福', 'Chow Tai Fook', '{base}img/304.png', '');
insert into brand values (5, '松本清', 'Matsumoto Kiyoshi', '{base}img/305.png', '');

create table currency (name text);
insert into currency values ('港币');
insert into currency values ('日元');
insert into currency values ('泰铢');
insert into currency values ('人民币');
insert into currency values ('美元');

create table scene (id integer primary key, name text, detailed text);
insert into scene values (1, '去哪儿', '目的地与周边');
insert into scene values (2, '美食', '吃什么');
insert into scene values (3, '购物', '买什么');
insert into scene values (4, '景点', '玩什么');
insert into scene values (5, '住宿', '住哪里');
