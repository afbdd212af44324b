// Stand-in for the app's backend server: its payment commands and the payment processor's page.
package biz.cylevik.winline.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stands in for the backend's payment commands (cupis.cash.in.info, cash.in, cupis.cash.out.info,
 * cash.out) and for the payment processor's page that the app opens in its web view
 * (https://pay.1cupis.ru/...): a deposit stays pending until that page's form is submitted, then
 * the sum is credited and the balance is pushed to the account's sockets. Also the operation history
 * (site.history_operations) and the cancelling of a pending withdrawal (cancelremoval). A withdrawal of the data
 * waits for the account's confirmation on the processor's withdraw page (https://pay.1cupis.ru/withdraw?requestId=),
 * whose form confirms it.
 */
final class Payments {
    /** Operation states: waiting for the processor page, done, cancelled, waiting for the account's confirmation. */
    static final int PENDING = 0, DONE = 1, CANCELLED = 2, TO_CONFIRM = 3;

    private Payments() {
    }

    /** The account's withdrawals of the data, waiting for its confirmation, as operations of the stand-in's start. */
    static void init(Store store, Store.AccountState a) {
        for (Data.Withdrawal w : a.account.withdrawals) {
            Store.Operation op = new Store.Operation();
            op.id = store.newOperationId();
            op.type = 2;
            op.value = w.sum;
            op.techName = w.channel;
            op.createdAt = store.startedAt;
            op.state = TO_CONFIRM;
            a.operations.add(op);
        }
    }

    /** Steps 40/41: u8 status, JSON {is_cupis, err, channels}. */
    static void channels(Session s, int step, List<JsonObject> channels) {
        JsonObject json = new JsonObject();
        json.addProperty("is_cupis", "1");
        json.addProperty("err", "");
        JsonArray arr = new JsonArray();
        channels.forEach(arr::add);
        json.add("channels", arr);
        s.reply(new Wire.Out(step).u8(s.user() == null ? 1 : 0).str(json.toString()));
    }

    private static JsonObject channel(List<JsonObject> channels, String techName) {
        for (JsonObject c : channels) if (c.get("channel").getAsString().equals(techName)) return c;
        return null;
    }

    private static boolean amountAllowed(JsonObject channel, double sum) {
        return channel != null && sum > 0 && sum >= channel.get("minAmount").getAsDouble()
                && sum <= channel.get("maxAmount").getAsDouble();
    }

    /** cash.in (i16 system, f64 sum, str channel) → 52 with the processor page's path; pending until paid. */
    static void cashIn(Session s, Wire.In in) {
        Store store = s.store();
        int system = in.i16();
        double sum = in.f64();
        String techName = in.str();
        if (s.user() == null || !amountAllowed(channel(store.data.paymentChannelsIn, techName), sum)) {
            s.reply(new Wire.Out(52).i16(system).u8(store.data.codes.paymentError));
            return;
        }
        Store.Operation op = operation(s, 1, system, sum, techName);
        s.reply(new Wire.Out(52).i16(system).u8(0).str("payment?operation=" + op.id));
    }

    /** cash.out (i16 system, f64 sum, str channel, str) → 28 with the operation and the balance. */
    static void cashOut(Session s, Wire.In in) {
        Store store = s.store();
        Store.AccountState user = s.user();
        int system = in.i16();
        double sum = in.f64();
        String techName = in.str();
        if (user == null || sum > user.balance
                || !amountAllowed(channel(store.data.paymentChannelsOut, techName), sum)) {
            s.reply(new Wire.Out(28).i16(system).u8(store.data.codes.paymentError));
            return;
        }
        Store.Operation op = operation(s, 2, system, sum, techName);
        user.balance -= sum;
        user.changed();
        s.reply(new Wire.Out(28).i16(system).u8(0).str("")
                .i32(op.id).u8(op.paymentSystemId).i32(op.createdAt).f64(op.value).f64(0).str("")
                .u8(2).u8(0).u8(1).str(techName)
                .i16(user.version).f64(user.inGame()).f64(user.balance).i32(user.inputsCount));
        s.balance();
    }

    /**
     * site.history_operations → 11: u8 0, i32 n, the paid deposits and the withdrawals newest first, each
     * {i32 id, u8 system, i32 date, f64 sum, f64 tax, str reserved (a withdrawal's JSON {requestId}: the processor's
     * request the app's confirm opens), u8 type, [withdrawal: u8 state, u8 currency], str channel}.
     */
    static void history(Session s) {
        Store.AccountState user = s.user();
        if (user == null) {
            s.reply(new Wire.Out(11).u8(1));
            return;
        }
        List<Store.Operation> ops = new java.util.ArrayList<>();
        for (Store.Operation op : user.operations) if (op.type == 2 || op.state == DONE) ops.add(0, op);
        Wire.Out o = new Wire.Out(11).u8(0).i32(ops.size());
        for (Store.Operation op : ops) {
            o.i32(op.id).u8(op.paymentSystemId).i32(Store.wallClock(op.createdAt)).f64(op.value).f64(0)
                    .str(op.type == 2 ? "{\"requestId\":\"" + op.id + "\"}" : "").u8(op.type);
            if (op.type == 2) o.u8(op.state == PENDING ? 0 : op.state == TO_CONFIRM ? WITHDRAWAL_TO_CONFIRM : WITHDRAWAL_CLOSED).u8(1);
            o.str(op.techName);
        }
        s.reply(o);
    }

    /**
     * The history's states of a withdrawal (OperationHistory): waiting for the account's confirmation (confirm offered,
     * no cancel), and cancelled or confirmed (neither offered).
     */
    private static final int WITHDRAWAL_TO_CONFIRM = 1, WITHDRAWAL_CLOSED = 3;

    /** cancelremoval (i32 id) → 78: u8 result (0 done, 1 no pending withdrawal), balance version, in game, balance, deposits. */
    static void cancelWithdrawal(Session s, Wire.In in) {
        Store.AccountState user = s.user();
        int id = in.i32();
        if (user == null) return;
        Store.Operation op = find(user, id);
        boolean done = op != null && op.type == 2 && op.state == PENDING;
        if (done) {
            op.state = CANCELLED;
            user.balance += op.value;
            user.changed();
        }
        s.reply(new Wire.Out(78).u8(done ? 0 : 1).i16(user.version).f64(user.inGame()).f64(user.balance)
                .i32(user.inputsCount));
        if (done) s.balance();
    }

    /** cupis.is_ready_cashout → 171: u8 0 (no restrictions) for an active account, 1 otherwise. */
    static void readyForCashOut(Session s) {
        Store.AccountState user = s.user();
        s.reply(new Wire.Out(171).u8(user != null && user.account.status.equals("active") ? 0 : 1));
    }

    private static Store.Operation operation(Session s, int type, int system, double sum, String techName) {
        Store.Operation op = new Store.Operation();
        op.id = s.store().newOperationId();
        op.type = type;
        op.paymentSystemId = system;
        op.value = sum;
        op.createdAt = s.store().now();
        op.techName = techName;
        s.user().operations.add(op);
        return op;
    }

    private static Store.Operation find(Store.AccountState a, int id) {
        for (Store.Operation op : a.operations) if (op.id == id) return op;
        return null;
    }

    /** A payment operation and the account holding it. */
    private record Held(Store.AccountState account, Store.Operation op) {
    }

    /** Payment operation [id] and the account holding it, or null. */
    private static Held held(Store store, int id) {
        for (Store.AccountState a : store.accounts.values()) {
            Store.Operation op = find(a, id);
            if (op != null) return new Held(a, op);
        }
        return null;
    }

    /** Payment operation [id] of [type] in [state] and the account holding it, or null (none, or of another type or state). */
    private static Held held(Store store, int id, int type, int state) {
        Held h = held(store, id);
        return h != null && h.op.type == type && h.op.state == state ? h : null;
    }

    /** The processor's page: the sum and a form that pays it (its action is the processor's success address). */
    static Rest.Response page(Store store, int id) {
        synchronized (store) {
            Held h = held(store, id, 1, PENDING);
            if (h == null) return null;
            Store.Operation op = h.op;
            return Rest.Response.html("<html><body><h1>Payment " + op.id + "</h1><p>" + op.techName + ": "
                    + op.value + " RUB</p><form action=\"refill_success\" method=\"get\">"
                    + "<input type=\"hidden\" name=\"operation\" value=\"" + op.id + "\">"
                    + "<button type=\"submit\">Pay</button></form></body></html>");
        }
    }

    /** The form submitted: the pending deposit is credited and the new balance pushed to the account's sockets. */
    static Rest.Response paid(Store store, int id) {
        synchronized (store) {
            Held h = held(store, id, 1, PENDING);
            if (h == null) return null;
            Store.AccountState a = h.account;
            Store.Operation op = h.op;
            op.state = DONE;
            a.balance += op.value;
            a.inputsCount++;
            a.changed();
            for (Session s : a.sessions) s.push(Session.balance(a));
            return Rest.Response.html("<html><body><h1>Payment " + op.id + " done</h1></body></html>");
        }
    }

    /** The processor's withdraw page of request [id]: the sum and a form that confirms it (its success address). */
    static Rest.Response withdrawPage(Store store, int id) {
        synchronized (store) {
            Held h = held(store, id, 2, TO_CONFIRM);
            if (h == null) return null;
            Store.Operation op = h.op;
            return Rest.Response.html("<html><body><h1>Withdrawal " + op.id + "</h1><p>" + op.techName + ": "
                    + op.value + " RUB</p><form action=\"withdraw_success\" method=\"get\">"
                    + "<input type=\"hidden\" name=\"requestId\" value=\"" + op.id + "\">"
                    + "<button type=\"submit\">Confirm</button></form></body></html>");
        }
    }

    /** The withdraw form submitted: the withdrawal waiting for confirmation is confirmed (done). */
    static Rest.Response confirmed(Store store, int id) {
        synchronized (store) {
            Held h = held(store, id, 2, TO_CONFIRM);
            if (h == null) return null;
            Store.Operation op = h.op;
            op.state = DONE;
            return Rest.Response.html("<html><body><h1>Withdrawal " + op.id + " confirmed</h1></body></html>");
        }
    }

    /** Status of payment operation [id] from its state, or null. */
    static JsonObject status(Store store, int id) {
        synchronized (store) {
            Held h = held(store, id);
            if (h == null) return null;
            Store.Operation op = h.op;
            JsonObject o = new JsonObject();
            o.addProperty("operation", op.id);
            o.addProperty("type", op.type == 1 ? "deposit" : "withdrawal");
            o.addProperty("channel", op.techName);
            o.addProperty("sum", op.value);
            o.addProperty("status", op.state == PENDING ? "pending" : op.state == DONE ? "done"
                    : op.state == TO_CONFIRM ? "to confirm" : "cancelled");
            return o;
        }
    }
}
