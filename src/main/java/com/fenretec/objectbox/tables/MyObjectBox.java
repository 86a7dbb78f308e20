/*
 * Describes the stored schema of the TransactionSmsBox entity to ObjectBox and returns a store
 * builder configured with it. builder() serialises the model through getModel, which records the
 * last used entity, index and relation ids and then declares every property with its numeric id,
 * type and flags. The builder then registers the entity's metadata object. The ids here must agree
 * with those in TransactionSmsBox_ and the cursor, because stored data is matched to properties by
 * id, not by name or declaration order.
 */
package com.fenretec.objectbox.tables;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        // The model bytes and the entity registration both describe TransactionSmsBox; registering
        // the metadata lets boxes of that type be opened from the built store.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(TransactionSmsBox_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The entity id and index id recorded here repeat the values given to the entity and to
        // the smsId index below, each with the same paired long, and must stay in step with them.
        modelBuilder.lastEntityId(2, 2571144188059076205L);
        modelBuilder.lastIndexId(2, 3175572542333717008L);
        // Zero ids mean the model declares no relations.
        modelBuilder.lastRelationId(0, 0L);

        buildEntityTransactionSmsBox(modelBuilder);

        return modelBuilder.build();
    }

    private static void buildEntityTransactionSmsBox(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TransactionSmsBox");
        // lastPropertyId repeats the highest property id, 20 for uuid, with the same paired long,
        // so a property added next would take id 21.
        entityBuilder.id(2, 2571144188059076205L).lastPropertyId(20, 8757014181333092230L);

        // Declaration order does not follow the numeric ids; uuid (20) and transactionCategory
        // (19) sit among lower ids, and each property is identified by its id alone.
        entityBuilder.property("id", PropertyType.Long).id(1, 3195996908401038927L)
                .flags(PropertyFlags.ID);

        // Unique index: a put whose smsId already belongs to another stored object is rejected by
        // the store. The index id and long match the lastIndexId declared in getModel.
        entityBuilder.property("smsId", PropertyType.Int).id(2, 831545192034012710L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE | PropertyFlags.INDEXED | PropertyFlags.UNIQUE)
                .indexId(2, 3175572542333717008L);

        entityBuilder.property("uuid", PropertyType.String).id(20, 8757014181333092230L);

        entityBuilder.property("smsSender", PropertyType.String).id(3, 8472286308527707451L);

        entityBuilder.property("smsBody", PropertyType.String).id(4, 8328227407143701444L);

        // NON_PRIMITIVE_TYPE marks properties held in boxed fields (Integer, Double, Long), which
        // the cursor treats as possibly null.
        entityBuilder.property("transactionAmt", PropertyType.Double).id(5, 7120349873406616309L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);

        entityBuilder.property("merchant", PropertyType.String).id(6, 3484346396561760460L);

        entityBuilder.property("referenceNo", PropertyType.String).id(7, 2236444489139206420L);

        entityBuilder.property("bankName", PropertyType.String).id(8, 63977975210082319L);

        entityBuilder.property("accountTypeEnum", PropertyType.String).id(9, 4442640343240660255L);

        entityBuilder.property("accountNo", PropertyType.String).id(10, 3999956087073740276L);

        entityBuilder.property("accountName", PropertyType.String).id(11, 2868106379109312979L);

        entityBuilder.property("transactionCategory", PropertyType.String).id(19, 9216043034237835950L);

        entityBuilder.property("transactionTypeEnum", PropertyType.String).id(12, 772838800277782566L);

        entityBuilder.property("transactionKeyword", PropertyType.String).id(13, 4143525614696736412L);

        entityBuilder.property("transactionModeEnum", PropertyType.String).id(14, 4027004912660271471L);

        entityBuilder.property("amountAvailable", PropertyType.String).id(15, 8449073435555349890L);

        entityBuilder.property("amountOutstanding", PropertyType.String).id(16, 4070232660982422164L);

        entityBuilder.property("hide", PropertyType.Int).id(17, 4764029982528780718L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);

        entityBuilder.property("smsDateTime", PropertyType.Long).id(18, 95161075920493668L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);

        entityBuilder.entityDone();
    }
}
