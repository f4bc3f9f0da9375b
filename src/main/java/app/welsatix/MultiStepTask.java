/*
 * Holds a kind and two untyped operands and serves four callback roles over them. execute is a
 * store operation that deletes events or records dropped ones. apply is a database function that
 * loads an event batch with its metadata. onProductDetails maps store products into plugin
 * results, and onComplete continues sign-in. What source and argument are cast to depends on the
 * method, and for execute also on taskKind, so a wrong pair from the constructor fails with
 * ClassCastException. The constructor takes source, then the kind, then argument.
 */
package app.welsatix;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import billing.BillingPlugin;
import billing.InstallmentPlan;
import billing.MissingProductInfo;
import billing.OneTimePrice;
import billing.PricingPhase;
import billing.ProductInfo;
import billing.ProductKind;
import billing.ProductsCallback;
import billing.ProductsResult;
import billing.RecurrenceKind;
import billing.ResultDelivery;
import billing.ResultInfo;
import billing.SubscriptionOffer;
import billingclient.BillingResponse;
import billingclient.OneTimeOffer;
import billingclient.PhaseData;
import billingclient.StoreProduct;
import billingclient.SubscriptionOfferData;
import billingclient.UnavailableProduct;
import builders.ContextBuilder;
import com.google.android.gms.internal.ads.es1;
import com.google.android.gms.internal.ads.o3_2;
import com.google.android.gms.internal.play_billing.l1_2;
import core.Holder;
import dropped.DropReason;
import errors.GameError;
import games.AuthResult;
import gamesclient.RequestFlags;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import persistence.DatabaseFunction;
import persistence.EventStore;
import persistence.MetadataEntry;
import persistence.StoreConfig;
import persistence.StoredEvent;
import plugin.PluginCallback;
import priority.EventPriority;
import results.NullChecks;
import store.StoreOperation;
import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskExecutors;
import transport.EventContext;
import util.Extensions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MultiStepTask implements CompletionListener, StoreOperation, DatabaseFunction {
    /**
     * Only execute branches on this value: 2 deletes events, and any other value records dropped
     * events. The other three methods ignore it.
     */
    public final int taskKind;
    public final Object source;
    public final Object argument;

    @Override
    public Object execute() {
        switch (taskKind) {
            case 2: {
                com.google.android.gms.internal.consent_sdk.d storeHolder =
                        (com.google.android.gms.internal.consent_sdk.d) source;
                Iterable eventIds = (Iterable) argument;
                EventStore store = (EventStore) storeHolder.c;
                // An empty id collection skips the statement, so no DELETE is compiled or run when
                // there is nothing to remove.
                if (eventIds.iterator().hasNext()) {
                    // The statement is the fixed prefix followed by the clause that
                    // EventStore.inClause builds from the ids.
                    String statement = "DELETE FROM events WHERE _id in ".concat(EventStore.inClause(eventIds));
                    store.getDatabase().compileStatement(statement).execute();
                }
                return null;
            }
            default: {
                com.google.android.gms.internal.consent_sdk.d storeHolder =
                        (com.google.android.gms.internal.consent_sdk.d) source;
                HashMap failedEvents = (HashMap) argument;
                // Each entry maps a backend name to an Integer, which is widened to long and
                // passed to recordDropped with the INVALID_PAYLOD reason; a null value throws
                // NullPointerException when unboxed.
                for (Map.Entry entry : (Set<Map.Entry>) failedEvents.entrySet()) {
                    EventStore store = (EventStore) storeHolder.i;
                    long eventId = (Integer) entry.getValue();
                    String backendName = (String) entry.getKey();
                    store.recordDropped(eventId, DropReason.INVALID_PAYLOD, backendName);
                }
                return null;
            }
        }
    }

    @Override
    public Object apply(Object databaseObject) {
        EventStore store = (EventStore) source;
        EventContext transportContext = (EventContext) argument;
        SQLiteDatabase database = (SQLiteDatabase) databaseObject;
        StoreConfig conf = store.config;
        // Events for the requested priority are loaded first, up to batchLimit; events of other
        // priorities only fill the space that is left.
        List persistedEvents = store.loadEvents(database, transportContext, conf.batchLimit);

        EventPriority[] priorities = EventPriority.values();

        // Fill the remaining batch with events of the other priorities.
        for (EventPriority priority : priorities) {
            // The requested priority is skipped because its events were loaded above.
            if (priority != transportContext.priority) {
                // Example: with batchLimit 200 and 150 events already loaded, newLimit is 50 for
                // the next priority; once the batch is full, newLimit is 0 or less and the loop
                // stops.
                int newLimit = conf.batchLimit - persistedEvents.size();
                if (newLimit <= 0) {
                    break;
                }
                // Each extra query uses a context with the same backend name and extras as the
                // request, but with the current loop priority.
                ContextBuilder builder = EventContext.builder();
                builder.setBackendName(transportContext.backendName);
                if (priority == null) {
                    NullChecks.fail("Null priority");
                    return null;
                }
                builder.priority = priority;
                builder.extras = transportContext.extras;
                EventContext newContext = builder.build();
                List newEvents = store.loadEvents(database, newContext, newLimit);
                persistedEvents.addAll(newEvents);
            }
        }

        HashMap eventIdToMetadata = new HashMap();
        // Builds a literal IN list of the loaded event ids. For example, ids 4, 7 and 9 give
        // event_id IN (4,7,9), with no comma after the last id.
        StringBuilder whereClause = new StringBuilder("event_id IN (");

        int i;
        for (i = 0; i < persistedEvents.size(); ++i) {
            whereClause.append(((StoredEvent) persistedEvents.get(i)).id);
            if (i < persistedEvents.size() - 1) {
                whereClause.append(',');
            }
        }

        whereClause.append(')');
        // All metadata rows for the batch are read in one query; the cursor reads event_id, name
        // and value by index 0, 1 and 2, so the column order here must stay the same.
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, whereClause.toString(), null, null, null, null);

        // The cursor is closed in finally, so it is released even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Rows are grouped by event id into a set that is created the first time the id
                // appears. The map keys are autoboxed Long values, and the later containsKey and
                // get calls also box a long, so the lookups match.
                Set<MetadataEntry> metadata = (Set) eventIdToMetadata.get(eventId);
                if (metadata == null) {
                    metadata = new HashSet<MetadataEntry>();
                    eventIdToMetadata.put(eventId, metadata);
                }

                metadata.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }

        // Walks the batch in place: events without metadata stay as they are, and events with
        // metadata are replaced in the list by a rebuilt copy.
        ListIterator listIterator = persistedEvents.listIterator();

        while (true) {
            long eventId;
            StoredEvent persistedEvent;
            do {
                if (!listIterator.hasNext()) {
                    // Returns the same list object that was loaded, now with metadata merged in,
                    // once the iterator is exhausted.
                    return persistedEvents;
                }

                persistedEvent = (StoredEvent) listIterator.next();
                eventId = persistedEvent.id;
            } while (!eventIdToMetadata.containsKey(eventId));

            Holder builder = persistedEvent.event.toBuilder();
            Set<MetadataEntry> metadata = (Set) eventIdToMetadata.get(eventId);
            Iterator metadataIterator = metadata.iterator();

            while (metadataIterator.hasNext()) {
                MetadataEntry metadatum = (MetadataEntry) metadataIterator.next();
                // Each name-value pair is put onto the event's builder, so the rebuilt event
                // carries all of its stored metadata.
                builder.put(metadatum.name, metadatum.value);
            }

            // set replaces the element most recently returned by next, keeping its id and context
            // and swapping in the rebuilt event.
            listIterator.set(new StoredEvent(eventId, persistedEvent.context, builder.build()));
        }
    }

    /**
     * source must be the BillingPlugin and argument the ProductsCallback. Returned products are
     * cached on the plugin by id, then mapped together with the unavailable ids into one
     * ProductsResult and delivered.
     */
    public void onProductDetails(BillingResponse response, es1 details) {
        BillingPlugin plugin = (BillingPlugin) source;
        ProductsCallback callback = (ProductsCallback) argument;
        List products = details.a;
        // With a null product list nothing is cached, and the result carries an empty product
        // list.
        if (products != null) {
            for (StoreProduct product : (List<StoreProduct>) products) {
                // Caching by productId means a later product with the same id replaces the earlier
                // entry.
                plugin.productCache.put(product.productId, product);
            }
        }
        ResultInfo resultInfo = l1_2.k(response);
        EmptyList emptyList = EmptyList.INSTANCE;
        List productInfos;
        if (products != null) {
            // collectionSizeOrDefault gives the list's size as the initial capacity and uses 10
            // only for non-collection iterables.
            ArrayList mappedProducts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));
            productInfos = mappedProducts;
            for (StoreProduct product : (List<StoreProduct>) products) {
                String productType = product.productType;
                ProductKind kind = ProductKind.INAPP;
                // Only "subs" maps to SUBS; "inapp" and any other type string map to INAPP.
                // productType must not be null, because equals is called on it.
                if (!productType.equals("inapp") && productType.equals("subs")) {
                    kind = ProductKind.SUBS;
                }
                OneTimeOffer offer = product.oneTimeOffer();
                OneTimePrice oneTimePrice;
                // The single offer and the offers list are mapped separately; a missing single
                // offer gives a null price.
                if (offer == null) {
                    oneTimePrice = null;
                } else {
                    oneTimePrice = new OneTimePrice(offer.priceMicros, offer.formattedPrice, offer.currencyCode);
                }
                ArrayList offers = product.oneTimeOffers;
                ArrayList oneTimePrices;
                if (offers != null) {
                    oneTimePrices = new ArrayList<>();
                    int size = offers.size();
                    int index = 0;
                    while (index < size) {
                        OneTimeOffer item = (OneTimeOffer) offers.get(index);
                        index++;
                        OneTimePrice price;
                        if (item == null) {
                            price = null;
                        } else {
                            price = new OneTimePrice(item.priceMicros, item.formattedPrice, item.currencyCode);
                        }
                        // Null entries in the offers list are dropped, so oneTimePrices can be
                        // shorter than the list; a null list gives null rather than an empty list.
                        if (price != null) {
                            oneTimePrices.add(price);
                        }
                    }
                } else {
                    oneTimePrices = null;
                }
                ArrayList subscriptionOffers = product.subscriptionOffers;
                ArrayList mappedOffers;
                if (subscriptionOffers != null) {
                    mappedOffers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subscriptionOffers, 10));
                    int size = subscriptionOffers.size();
                    int index = 0;
                    while (index < size) {
                        SubscriptionOfferData offerData = (SubscriptionOfferData) subscriptionOffers.get(index);
                        index++;
                        // Each offer's pricing phases are mapped in order into PricingPhase
                        // values, each with its recurrence kind.
                        ArrayList phases = (ArrayList) offerData.pricingPhases.m;
                        ArrayList mappedPhases = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(phases, 10));
                        int phaseCount = phases.size();
                        int phaseIndex = 0;
                        while (phaseIndex < phaseCount) {
                            PhaseData phase = (PhaseData) phases.get(phaseIndex);
                            phaseIndex++;
                            int mode = phase.recurrenceMode;
                            // 1: infinite, 2: finite, anything else: non-recurring
                            RecurrenceKind recurrence = mode != 1 ? mode != 2 ? RecurrenceKind.NON_RECURRING : RecurrenceKind.FINITE_RECURRING : RecurrenceKind.INFINITE_RECURRING;
                            mappedPhases.add(new PricingPhase(phase.billingCycleCount, recurrence, phase.priceMicros, phase.billingPeriod, phase.formattedPrice, phase.currencyCode));
                        }
                        o3_2 installment = offerData.installmentPlan;
                        InstallmentPlan plan;
                        // A missing installment plan gives null; a present one is copied into
                        // InstallmentPlan from its two values.
                        if (installment == null) {
                            plan = null;
                        } else {
                            plan = new InstallmentPlan(installment.a, installment.b);
                        }
                        mappedOffers.add(new SubscriptionOffer(offerData.basePlanId, offerData.offerId, offerData.offerToken, offerData.offerTags, mappedPhases, plan));
                    }
                } else {
                    // A product without subscription offers gets null, not an empty list, in its
                    // ProductInfo.
                    mappedOffers = null;
                }
                mappedProducts.add(new ProductInfo(product.title, product.name, product.productId, kind, product.description, oneTimePrice, oneTimePrices, mappedOffers));
            }
        } else {
            productInfos = emptyList;
        }
        Iterable missing = details.b;
        List unavailable;
        if (missing != null) {
            ArrayList mappedMissing = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(missing, 10));
            unavailable = mappedMissing;
            for (UnavailableProduct product : (Iterable<UnavailableProduct>) missing) {
                // Each unavailable product must have an id; requireNonNull throws otherwise, and
                // in that case nothing is delivered.
                mappedMissing.add(new MissingProductInfo(Objects.requireNonNull(product.productId)));
            }
        } else {
            unavailable = emptyList;
        }
        // The result is delivered once, after the cache has been filled, so the cache is updated
        // before the callback is handed the result.
        ResultDelivery.deliver(new ProductsResult(resultInfo, productInfos, unavailable), callback);
    }

    @Override
    public void onComplete(PendingTask result) {
        AuthHandler authHandler = (AuthHandler) source;
        PluginCallback callback = (PluginCallback) argument;
        // getClass() throws NullPointerException when the task is null, before any result is read.
        result.getClass();

        // Because && short-circuits, getResult is read only after isSuccessful returns true.
        if (result.isSuccessful() && ((AuthResult) result.getResult()).authenticated) {
            PendingTask playerTask = authHandler.clients().client.loadPlayer(RequestFlags.DEFAULT);
            AsyncDispatcher asyncDispatcher = new AsyncDispatcher(callback, 0, authHandler);
            TaskCallback playerCallback = new TaskCallback(5, asyncDispatcher);
            // The player success listener runs on the main executor.
            playerTask.addSuccessListener(TaskExecutors.MAIN, playerCallback);
            playerTask.addFailureListener(new TaskCallback(6, callback));
        } else {
            GameError failure = GameError.FailedToAuthenticate;
            callback.error(Extensions.code(failure), "", null);
        }
    }

    public MultiStepTask(Object source, int taskKind, Object argument) {
        this.taskKind = taskKind;
        this.source = source;
        this.argument = argument;
    }

}
