/*
 * Builds the ObjectBox store builder for the ten entity classes of this package. builder() creates
 * a b_2 from the byte array that getModel() produces and then hands it the EntityInfo singleton of
 * each entity. getModel() writes one block per entity, in the same alphabetical order that
 * builder() uses. The entity and property ids written there repeat the ids declared in the
 * matching `_` classes. For example, ProcessingMedia_ declares entity id 10 with property ids 1
 * and 2, and SharedVyngtoneEntity_ declares entity id 8 with property ids 1 to 4, so the bytes and
 * the Java metadata have to stay in step.
 */
package com.zalvelin.android.model;

import io.objectbox.b_2;
import io.objectbox.d_2;

public class MyObjectBox {

    /**
     * Passes getModel() to the b_2 constructor, then gives it the `_` singleton of each entity.
     * The ids inside those singletons must match the ones written into the bytes, so an entity
     * added here also needs a block in getModel().
     */
    public static b_2 builder() {
        b_2 builder = new b_2(getModel());
        builder.a(CallInfo_.__INSTANCE);
        builder.a(Category_.__INSTANCE);
        builder.a(Channel_.__INSTANCE);
        builder.a(Comment_.__INSTANCE);
        builder.a(Contact_.__INSTANCE);
        builder.a(Media_.__INSTANCE);
        builder.a(ProcessingMedia_.__INSTANCE);
        builder.a(SharedVyngtoneEntity_.__INSTANCE);
        builder.a(Tag_.__INSTANCE);
        builder.a(Thumbnail_.__INSTANCE);
        return builder;
    }

    /**
     * The bytes come from one d_2. Each entity block opens with modelBuilder.a(name), passes an
     * id/uid pair for the entity, then adds one chain per property and closes with
     * entityBuilder.b(). The final modelBuilder.a() returns the array.
     */
    private static byte[] getModel() {
        d_2 modelBuilder = new d_2();
        // This pair repeats the id and uid given to Comment below (12), which is the highest
        // entity id in the model.
        modelBuilder.a(12, 3013732885162761774L);
        // This pair reappears as the trailing b(...) of Contact.appVersionCode. 32 is the largest
        // first argument of any property's trailing b(...) in the model (the others range up to
        // 31).
        modelBuilder.b(32, 5798716523337372403L);
        modelBuilder.c(0, 0L);
        // In each entity header, the first a(...) carries the entity id and uid. The following
        // b(...) repeats the id and uid of that entity's highest-numbered property, which here is
        // dayOfWeek (5).
        d_2.a_2 entityBuilder = modelBuilder.a("CallInfo");
        entityBuilder.a(6, 1840510637395859824L).b(5, 812111389851403429L);
        entityBuilder.a(1);
        // Each property chain reads a(name, code), then a(propertyId, uid), then an optional a(n)
        // and an optional b(id, uid). The property ids must equal those declared in the entity's
        // `_` class.
        entityBuilder.a("id", 6).a(1, 7594318048483987765L).a(5);
        entityBuilder.a("formattedPhone", 9).a(2, 6089289198518075191L);
        entityBuilder.a("date", 6).a(3, 3880343614985559754L).a(4);
        entityBuilder.a("lookupKey", 9).a(4, 5664054924322324342L);
        entityBuilder.a("dayOfWeek", 5).a(5, 812111389851403429L).a(4);
        entityBuilder.b();
        entityBuilder = modelBuilder.a("Category");
        entityBuilder.a(9, 8942436072079648649L).b(4, 4130492797546629112L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 8117329093370845019L).a(133);
        entityBuilder.a("index", 5).a(2, 7803737739461284520L).a(4);
        entityBuilder.a("title", 9).a(3, 3085656952405620823L);
        entityBuilder.a("channels", 9).a(4, 4130492797546629112L);
        entityBuilder.b();
        entityBuilder = modelBuilder.a("Channel");
        // Channel lists its properties out of id order (tags is 16, id is 1). So the header's
        // b(...) takes the largest id, 18 from allNewMediasViewed, and not the last property
        // listed.
        entityBuilder.a(1, 8893590101611974286L).b(18, 3238732456671545873L);
        entityBuilder.a(1);
        entityBuilder.a("tags", 9).a(16, 6660715391983560802L);
        entityBuilder.a("id", 6).a(1, 3834101899167327041L).a(133);
        entityBuilder.a("index", 5).a(10, 1093923219202560953L).a(12).b(7, 5005824293215037860L);
        entityBuilder.a("title", 9).a(4, 641719209123412712L).a(8).b(3, 5382794471695578005L);
        entityBuilder.a("serverUid", 9).a(8, 5428893074390322792L);
        entityBuilder.a("iconUrl", 9).a(9, 3942063078841385832L);
        entityBuilder.a("isFeatured", 1).a(6, 8254777997062401390L).a(4);
        entityBuilder.a("allNewMediasViewed", 1).a(18, 3238732456671545873L).a(4);
        entityBuilder.a("playAsRinger", 1).a(7, 3361587317693634716L).a(4);
        entityBuilder.a("productId", 9).a(11, 6717789862061243201L);
        entityBuilder.a("type", 9).a(12, 7167070656646217263L).a(8).b(15, 8496536777027548752L);
        entityBuilder.a("publicId", 9).a(13, 6140037409500434940L);
        entityBuilder.a("contactNumber", 9).a(15, 5026734124969800783L).a(8).b(17, 5776884540929431732L);
        entityBuilder.b();
        entityBuilder = modelBuilder.a("Comment");
        // Comment's header b(11, ...) matches userName (11), which is listed second, not last.
        entityBuilder.a(12, 3013732885162761774L).b(11, 8171858075872074941L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 8720050162986391587L).a(133);
        entityBuilder.a("userName", 9).a(11, 8171858075872074941L);
        entityBuilder.a("comment", 9).a(3, 3390360458996498289L);
        entityBuilder.a("likes", 5).a(4, 725489257850012413L).a(4);
        entityBuilder.a("avatarUrl", 9).a(5, 2405142838570056715L);
        entityBuilder.a("dateStr", 9).a(6, 251629555545272387L);
        entityBuilder.a("dateTimestamp", 6).a(7, 6921155071685956506L).a(4);
        entityBuilder.a("liked", 1).a(8, 3068058565313614874L).a(4);
        entityBuilder.a("mediaServerUid", 9).a(10, 3350074012796206687L);
        entityBuilder.b();
        entityBuilder = modelBuilder.a("Contact");
        // Contact's header b(18, ...) points at fullPhotoUri (18), which sits in the middle of the
        // block.
        entityBuilder.a(4, 2736065958813141696L).b(18, 4027820246648888702L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 7369004350336315428L).a(133);
        entityBuilder.a("contactId", 9).a(2, 584707205023960940L);
        entityBuilder.a("formattedPhone", 9).a(3, 419063335704265190L).a(8).b(10, 3299895720354268434L);
        entityBuilder.a("displayName", 9).a(4, 7454420719443277022L).a(8).b(11, 632893760831009605L);
        entityBuilder.a("displayPhone", 9).a(5, 3533250485270225532L);
        entityBuilder.a("contactType", 9).a(6, 6356907436132281584L);
        entityBuilder.a("photoUri", 9).a(7, 8285855255270100162L);
        entityBuilder.a("fullPhotoUri", 9).a(18, 4027820246648888702L);
        entityBuilder.a("showPostCallWidget", 1).a(8, 2057315915168060271L).a(4);
        entityBuilder.a("callsFromContact", 5).a(9, 1271045197162382727L).a(4);
        entityBuilder.a("lastCallDate", 6).a(13, 3202204057659481457L).a(4);
        // This form adds a second string, the entity name Channel, between the property name and
        // the code. The chain goes on to a trailing b(...) like the properties that carry one.
        entityBuilder.a("channelId", "Channel", 11).a(10, 4199553752437741472L).a(524).b(12, 4006629806816999699L);
        entityBuilder.a("lookupKey", 9).a(14, 6925637182721594805L).a(8).b(26, 6569659708223762079L);
        entityBuilder.a("hasVyngApp", 1).a(15, 4912475073055491706L).a(4);
        entityBuilder.a("appVersionCode", 5).a(16, 6467771788952590758L).a(12).b(32, 5798716523337372403L);
        entityBuilder.a("sharedRingtoneSyncStarted", 1).a(17, 1391989493669550586L).a(4);
        entityBuilder.b();
        entityBuilder = modelBuilder.a("Media");
        // Media's header b(38, ...) matches commentsCount (38). The list has gaps in its property
        // ids, for example 2, 3, 11, 21.
        entityBuilder.a(2, 8724433541942260825L).b(38, 1191547651990067230L);
        entityBuilder.a(1);
        // Both channelId and thumbnailsId name another entity of this model, Channel and
        // Thumbnail.
        entityBuilder.a("channelId", "Channel", 11).a(6, 2205217943765650419L).a(524).b(6, 2811095081412282285L);
        entityBuilder.a("thumbnailsId", "Thumbnail", 11).a(13, 4910620560367079006L).a(524).b(8, 1912817398098833838L);
        entityBuilder.a("tags", 9).a(23, 5550666269228188672L);
        entityBuilder.a("id", 6).a(1, 3341425984891564084L).a(133);
        entityBuilder.a("serverUid", 9).a(2, 2361429661777828613L).a(8).b(4, 3048176011797334730L);
        entityBuilder.a("medialUrl", 9).a(3, 5223124799008509141L);
        entityBuilder.a("dashUrl", 9).a(11, 4368366062956148521L);
        entityBuilder.a("sourceUrl", 9).a(21, 5521889867451757784L);
        entityBuilder.a("liked", 1).a(19, 3085370945022205544L).a(4);
        entityBuilder.a("disliked", 1).a(20, 3174877817985788307L).a(12).b(18, 7692030600805897071L);
        entityBuilder.a("value", 6).a(14, 7726952278285558710L).a(12).b(19, 1968434877582271615L);
        entityBuilder.a("timestamp", 6).a(15, 233311939354191580L).a(12).b(22, 2980241155399029910L);
        entityBuilder.a("playCount", 6).a(17, 8168792776684542289L).a(12).b(9, 4575707855517346546L);
        entityBuilder.a("lastPlayedTimestamp", 6).a(22, 7249346811792489146L).a(12).b(23, 8473573191858414634L);
        entityBuilder.a("cached", 1).a(16, 3088202806470859010L).a(12).b(20, 1208614376736636758L);
        entityBuilder.a("cachedMediaUrl", 9).a(18, 8456713887489566089L).a(8).b(21, 5453094009653186616L);
        entityBuilder.a("status", 9).a(25, 7698000252541731881L);
        entityBuilder.a("downloaded", 1).a(26, 2522710765427252037L).a(4);
        entityBuilder.a("location", 9).a(33, 2939437564256892466L);
        entityBuilder.a("sharesCounter", 6).a(37, 2381013368025454954L).a(4);
        entityBuilder.a("addedCounter", 6).a(29, 8348343751291713039L).a(4);
        entityBuilder.a("likesCounter", 6).a(30, 6621552349912240366L).a(4);
        entityBuilder.a("setRingtoneCounter", 6).a(31, 3661912657332637968L).a(4);
        entityBuilder.a("viewsCounter", 6).a(32, 5577383447470677178L).a(4);
        entityBuilder.a("commentsCount", 5).a(38, 1191547651990067230L).a(4);
        entityBuilder.a("sourceHash", 9).a(36, 5460658721925027066L).a(8).b(31, 4318141768855756250L);
        entityBuilder.b();
        entityBuilder = modelBuilder.a("ProcessingMedia");
        // This block must agree with ProcessingMedia_: entity id 10, id with property id 1, and
        // mediaId with property id 2, which is also the header's b(...) pair.
        entityBuilder.a(10, 8814381518240613010L).b(2, 7124362241554165440L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 3818232900724897308L).a(5);
        entityBuilder.a("mediaId", 6).a(2, 7124362241554165440L).a(4);
        entityBuilder.b();
        entityBuilder = modelBuilder.a("SharedVyngtoneEntity");
        // This block matches SharedVyngtoneEntity_: entity id 8. askFriendSendTimestamp has
        // property id 4 and firstEnterModalShown has 3, even though they appear in that order, so
        // the header's b(...) refers to askFriendSendTimestamp.
        entityBuilder.a(8, 7630382356467225183L).b(4, 135627682812210975L);
        entityBuilder.a(1);
        entityBuilder.a("id", 6).a(1, 606031001135064065L).a(133);
        entityBuilder.a("formattedPhone", 9).a(2, 730124758218574214L).a(8).b(28, 3930269123580049800L);
        entityBuilder.a("askFriendSendTimestamp", 6).a(4, 135627682812210975L).a(4);
        entityBuilder.a("firstEnterModalShown", 1).a(3, 1395180225222482241L).a(2);
        entityBuilder.b();
        entityBuilder = modelBuilder.a("Tag");
        entityBuilder.a(5, 8220415829032210809L).b(4, 3690656288021450163L);
        entityBuilder.a("id", 6).a(1, 6080471266327536002L).a(133);
        entityBuilder.a("tag", 9).a(2, 3574291754290646648L);
        entityBuilder.a("thumbnail", 9).a(3, 8925158389732457059L);
        // The extra "mediaToOne" argument is the name of the ToOne<Media> field that Tag declares.
        // The property id 4 is also the Tag header's b(...) id.
        entityBuilder.a("mediaId", "Media", "mediaToOne", 11).a(4, 3690656288021450163L).a(1548).b(24, 7564649022819953996L);
        entityBuilder.b();
        entityBuilder = modelBuilder.a("Thumbnail");
        entityBuilder.a(3, 1207149919998758590L).b(4, 3153338105201426690L);
        entityBuilder.a(1);
        // In Thumbnail the id property carries property id 4 while small, large and serverUid use
        // 1 to 3. So the header's b(4, ...) points at the id property itself.
        entityBuilder.a("id", 6).a(4, 3153338105201426690L).a(133);
        entityBuilder.a("small", 9).a(1, 471779090893144083L);
        entityBuilder.a("large", 9).a(2, 4487327226102904019L);
        entityBuilder.a("serverUid", 9).a(3, 8446646643782575372L);
        entityBuilder.b();
        // Returns the bytes built up by every preceding call on modelBuilder.
        return modelBuilder.a();
    }
}
