-- The bundled library, src/main/assets/sample.sqlite, is made from this file:
--   rm -f src/main/assets/sample.sqlite && sqlite3 src/main/assets/sample.sqlite < src/main/sql/sample.sql
-- Invented sample content. Book = sura, chapter = bab (bcate = the book's sid),
-- section = mybook (cate = the chapter's bid as text), page = the last section read.
PRAGMA user_version = 510;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE sura (sid INTEGER PRIMARY KEY, stitle TEXT, sfav INTEGER, scate INTEGER);
CREATE TABLE bab (bid INTEGER PRIMARY KEY, bcate INTEGER, btitle TEXT, bfav INTEGER, bnote TEXT);
CREATE TABLE mybook (id INTEGER PRIMARY KEY, title TEXT, details TEXT, cate TEXT, fav INTEGER, note TEXT, babnum INTEGER);
CREATE TABLE page (pid INTEGER PRIMARY KEY, pagetitle TEXT);
CREATE TABLE notes (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, tsx TEXT, tsy TEXT);

INSERT INTO sura VALUES
 (1, 'آداب طلب العلم', 0, 1),
 (2, 'حُسْنُ الخُلُق', 1, 1),
 (3, 'فضل القراءة', 0, 1);

INSERT INTO bab VALUES
 (1, 1, 'بابُ النِّيَّة', 0, NULL),
 (2, 1, 'باب الصبر على التعلم', 1, NULL),
 (3, 1, 'باب احترام المعلم', 0, 'أراجع هذا الباب مرة أخرى'),
 (4, 2, 'بابُ الصِّدْق', 0, NULL),
 (5, 2, 'باب الرفق بالناس', 0, NULL),
 (6, 3, 'باب اختيار الكتاب', 0, NULL),
 (7, 3, 'باب القراءة اليومية', 0, NULL);

INSERT INTO mybook VALUES
 (1, 'إخلاص القصد', 'يبدأ طالب العلم بإصلاح قصده، فيتعلم ليعرف الحق ويعمل به.' || char(10) || 'ومن صلحت نيته بورك له في وقته وجهده.', '1', 0, NULL, 1),
 (2, 'تجديد النِّيَّة', 'يجدد المتعلم نيته كلما فتر، ويذكر نفسه بغاية التعلم.' || char(10) || 'والنية الحسنة تجعل العادة عبادة.', '1', 1, NULL, 1),
 (3, 'الصبر على المسائل', 'لا تأتي المسائل الصعبة مرة واحدة، بل تفهم شيئا فشيئا.' || char(10) || 'ومن صبر على الدرس الأول سهل عليه الثاني.', '2', 0, 'فصل مهم للمراجعة', 2),
 (4, 'التدرج في التعلم', 'يبدأ المتعلم بالمختصرات ثم ينتقل إلى المطولات.' || char(10) || 'والتدرج يحفظ العلم من النسيان.', '2', 0, NULL, 2),
 (5, 'حسن الإصغاء', 'ينصت الطالب لمعلمه ولا يقطع كلامه.' || char(10) || 'والإصغاء الجيد نصف الفهم.', '3', 0, NULL, 3),
 (6, 'السؤال بأدب', 'يسأل الطالب عما أشكل عليه بلطف وفي وقت مناسب.' || char(10) || 'وحسن السؤال مفتاح العلم.', '3', 0, NULL, 3),
 (7, 'الصدق في القول', 'الصادق يطمئن إليه الناس ويثقون بكلامه.' || char(10) || 'والصدق يهدي إلى كل خير.', '4', 0, NULL, 1),
 (8, 'الصِّدْقُ في العمل', 'يتقن الصادق عمله ولو لم يره أحد.' || char(10) || 'وإتقان العمل من تمام الأمانة.', '4', 0, NULL, 1),
 (9, 'الرفق في الكلام', 'الكلمة الطيبة تفتح القلوب وتقرب البعيد.' || char(10) || 'والرفق ما كان في شيء إلا زانه.', '5', 0, NULL, 2),
 (10, 'العفو عن الزلات', 'يعفو الكريم عن أخطاء غيره ويلتمس لهم العذر.' || char(10) || 'والعفو يزيد المودة بين الناس.', '5', 0, NULL, 2),
 (11, 'الكتاب النافع', 'يختار القارئ الكتاب الذي ينفعه في دينه ودنياه.' || char(10) || 'ويسأل أهل الخبرة عن أحسن الكتب.', '6', 0, NULL, 1),
 (12, 'التنوع في القراءة', 'يقرأ المرء في فنون مختلفة ليتسع أفقه.' || char(10) || 'والتنوع يجدد النشاط ويطرد الملل.', '6', 0, NULL, 1),
 (13, 'ورد يومي', 'يجعل القارئ لنفسه وردا يوميا ولو كان قليلا.' || char(10) || 'وقليل دائم خير من كثير منقطع.', '7', 0, NULL, 2),
 (14, 'تلخيص المقروء', 'يكتب القارئ خلاصة ما قرأ في دفتر صغير.' || char(10) || 'والتلخيص يثبت المعلومة في الذهن.', '7', 0, NULL, 2);

INSERT INTO page VALUES (1, NULL);
