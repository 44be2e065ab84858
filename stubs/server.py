#!/usr/bin/env python3
# Stand-in for the WorkNest Barista staff app's backend, for tests and local runs.
# It is not the real server: it keeps everything in memory, starts from stubs/data.json and
# answers every call of ApiService / AuthApiService in the shapes the app's DTOs expect.
# Python 3 standard library only.
#
#   python3 stubs/server.py [--port N] [--data stubs/data.json]
#
# Prints "STUB_PORT <port>" once on stdout, then serves on 127.0.0.1 until killed.
# Test hooks: POST /__stub/fail, GET /__stub/state, POST /__stub/reset, POST /__stub/data (see the end of ROUTES).
import argparse
import calendar
import copy
import datetime as dt
import hashlib
import json
import os
import re
import secrets
import sys
import threading
import time
import traceback
import types
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

# The backend's day is Sri Lanka's, the zone the app reads its clock in (app/sync/AppTimeConfig).
os.environ["TZ"] = "Asia/Colombo"
time.tzset()

DEFAULT_DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")
MONEY = ["dineInSales", "takeAwaySales", "uberAmount", "pickMeAmount", "kioskAmount", "cashAmount", "bankTransferAmount"]
CATEGORY_MONEY = ["dineInSales", "takeAwaySales", "uberAmount", "pickMeAmount", "kioskAmount"]
ENTRY_STATUSES = ["dineInSalesStatus", "takeAwaySalesStatus", "uberAmountStatus", "pickMeAmountStatus",
                  "bankTransferAmountStatus", "numberOfBillsStatus", "cashAmountStatus"]
BRANCH_KEYS = ["branchId", "branchName", "district", "address", "contactNumber", "outletType", "outletCategory",
               "franchiseCategory", "franchiseeName", "franchiseeContactNo", "franchiseeContactPerson",
               "franchiseeContactEmail", "profileImage", "layerIds", "openTime", "closeTime", "midDayTime",
               "shiftHandoverTime", "modules", "reportingCurrency", "cashHandoverRequired"]
USER_FIELDS = ["nic", "status", "firstName", "lastName", "contactNo", "dob", "gender", "profileImage"]

class ApiError(Exception):
    def __init__(self, status, message):
        super().__init__(message)
        self.status, self.message = status, message

def now_iso():
    return dt.datetime.now(dt.timezone.utc).isoformat(timespec="milliseconds").replace("+00:00", "Z")

def d10(s):
    return str(s)[:10] if s else None

def parse_date(s):
    try:
        return dt.date.fromisoformat(d10(s))
    except (TypeError, ValueError):
        raise ApiError(400, "Invalid date: %r" % (s,))

def num(v):
    try:
        return float(v) if v not in (None, "") else 0.0
    except (TypeError, ValueError):
        return 0.0

def money(v):
    return None if v is None else "%.2f" % num(v)

def pct(part, whole):
    return round(100.0 * part / whole, 2) if whole else 0.0

def ids(values):
    """Request id lists arrive as ints or longs; None or [] means no filter."""
    return {int(v) for v in values} if values else None

def found(x, message):
    if not x:
        raise ApiError(404, message)
    return x

def ok(data, message="Success"):
    return 200, {"success": True, "message": message, "data": data}

def months_back(date, count):
    y, m, out = date.year, date.month, []
    for _ in range(max(1, int(count or 1))):
        out.append((y, m))
        y, m = (y, m - 1) if m > 1 else (y - 1, 12)
    return list(reversed(out))

class Store:
    """All server state. One lock guards it; handlers run under it one at a time."""

    def __init__(self, path):
        self.path, self.lock = path, threading.RLock()
        self.reset()

    def reset(self):
        with open(self.path, encoding="utf-8") as f:
            self.data = json.load(f)
        for key in ["users", "groups", "branches", "layers", "categories", "taskDefinitions", "tasks", "sales",
                    "targets", "posBills", "openOrders", "loyaltyCustomers"]:
            self.data.setdefault(key, [])
        self.tokens, self.uploads, self.failures, self.requests = {}, {}, {}, []

    def next_id(self, items, key):
        return max([int(i[key]) for i in items if str(i.get(key, "")).lstrip("-").isdigit()] or [0]) + 1

    # ---- lookups (ids compared as text, so 1 and "1" both match) ----
    def find(self, section, key, value):
        return next((x for x in self.data[section] if str(x.get(key)) == str(value)), None) if value is not None else None

    def user(self, nic): return self.find("users", "nic", nic)
    def branch(self, bid): return self.find("branches", "branchId", bid)
    def group(self, gid): return self.find("groups", "groupId", gid)
    def layer(self, lid): return self.find("layers", "layerId", lid)
    def definition(self, tid): return self.find("taskDefinitions", "taskId", tid)
    def task(self, tiid): return self.find("tasks", "taskInstanceId", tiid)
    def sale(self, sid): return self.find("sales", "id", sid)

    def target(self, bid, year, month):
        return next((t for t in self.data["targets"] if (t["branchId"], t["year"], t["month"]) == (bid, year, month)), None)

    # ---- output shapes ----
    def branch_out(self, b, with_users=False):
        if isinstance(b, dict) and "branchName" not in b:
            b = self.branch(b.get("branchId")) or b
        if not b:
            return None
        out = {k: copy.deepcopy(b.get(k)) for k in BRANCH_KEYS}
        if with_users:
            # each user carries their branches (without users: one level deep)
            out["users"] = [self.user_out(u) for u in self.data["users"] if b["branchId"] in u.get("branches", [])]
        return out

    def group_out(self, gid):
        g = self.group(gid)
        return copy.deepcopy(g) if g else {"groupId": gid, "groupName": "Unknown", "permissions": []}

    def user_out(self, u, with_branches=True):
        if isinstance(u, dict) and "firstName" not in u:
            u = self.user(u.get("nic")) or u
        if not u:
            return None
        out = {k: u.get(k) for k in USER_FIELDS}
        out["groups"] = [self.group_out(g) for g in u.get("groups", [])]
        out["branches"] = [self.branch_out(self.branch(b)) for b in u.get("branches", []) if self.branch(b)] if with_branches else None
        out["devices"] = [{"deviceId": d} for d in u.get("deviceIds", [])]
        out["webuser"], out["mobileuser"] = u.get("webuser", False), u.get("mobileuser", True)
        return out

    def life_user(self, u):
        return {"firstName": u.get("firstName"), "lastName": u.get("lastName")} if u else None

    def task_out(self, t):
        out = copy.deepcopy(t)
        out["definition"] = copy.deepcopy(self.definition(t["taskDefinitionId"]))
        ci = t.get("checklistInstance") or {}
        out["checklistInstance"] = {"date": ci.get("date"), "branch": self.branch_out(ci.get("branch") or {})}
        out["completedBy"] = self.user_out(t["completedBy"], False) if t.get("completedBy") else None
        out["approvedBy"] = self.user_out(t["approvedBy"], False) if t.get("approvedBy") else None
        for s in out.get("submissions", []):
            s["submittedBy"] = self.user_out(s["submittedBy"], False) if s.get("submittedBy") else None
            s["submissionData"] = s.get("submissionData") or {}
        return out

    def sale_total(self, s):
        cats = sum(num(s.get(k)) for k in CATEGORY_MONEY)
        return cats if cats else num(s.get("cashAmount")) + num(s.get("bankTransferAmount"))

    def sale_entry_out(self, s):
        """SalesEntryDto: numbers stay numbers."""
        out = {"id": s["id"], "branchId": s["branchId"], "date": s["date"]}
        for k in ["dineInSales", "takeAwaySales", "uberAmount", "pickMeAmount", "cashAmount", "bankTransferAmount"]:
            out[k] = s.get(k)
        out.update(numberOfBills=s.get("numberOfBills"), totalSales=self.sale_total(s),
                   bankTransferSlipUrls=s.get("bankTransferSlipUrls") or [], cashPaymentSlipUrls=s.get("cashPaymentSlipUrls") or [])
        for k in ENTRY_STATUSES:
            out[k] = s.get(k)
        out.update(createdAt=s.get("createdAt"), updatedAt=s.get("updatedAt"))
        return out

    def sale_query_out(self, s):
        """SalesQueryResponse: money values as strings."""
        b = self.branch(s.get("branchId"))
        out = {"id": s["id"], "branchId": s.get("branchId"), "branchName": b and b["branchName"],
               "branch": self.branch_out(b), "date": s["date"]}
        for k in MONEY:
            out[k] = money(s.get(k) or 0)
        bills, kiosk = int(s.get("numberOfBills") or 0), int(s.get("kioskBills") or 0)
        out.update(numberOfBills=bills, kioskBills=kiosk, counterBills=int(s.get("counterBills", bills - kiosk) or 0),
                   bankTransferSlipUrls=s.get("bankTransferSlipUrls") or [], cashPaymentSlipUrls=s.get("cashPaymentSlipUrls") or [],
                   totalSales=money(self.sale_total(s)),
                   bankTransferAmountStatus=s.get("bankTransferAmountStatus"), cashAmountStatus=s.get("cashAmountStatus"))
        for k in ["handoverAmount", "depositAmount", "verifyAmount", "franCredAmount"]:
            out[k] = money(s.get(k))
        for k in ["senderComment", "receiverComment", "depositComment", "verifierComment", "handoverAt", "depositAt",
                  "verifiedAt", "sender", "receiver", "depositer", "verifier", "lastCashPaymentAt", "franCredStatus",
                  "franCredBillUrls", "franCredConfirmedAt", "franCredVerifiedAt", "franCredConfirmedBy",
                  "franCredVerifiedBy", "franCredConfirmComment", "franCredVerifyComment", "createdAt"]:
            out[k] = copy.deepcopy(s.get(k))
        return out

    def bill_out(self, b):
        out = copy.deepcopy(b)
        out["branch"] = self.branch_out(b.get("branch") or {})
        return out

    # ---- selections ----
    def sales_in(self, branch_ids, start, end):
        return [s for s in self.data["sales"] if (branch_ids is None or s["branchId"] in branch_ids)
                and (start is None or s["date"] >= start) and (end is None or s["date"] <= end)]

    def branches_for(self, branch_ids):
        return [b for b in self.data["branches"] if branch_ids is None or b["branchId"] in branch_ids]

    def tasks_in(self, branch_ids=None, start=None, end=None, layer_ids=None):
        out = []
        for t in self.data["tasks"]:
            ci = t.get("checklistInstance") or {}
            bid, date = (ci.get("branch") or {}).get("branchId"), d10(ci.get("date"))
            d = self.definition(t["taskDefinitionId"]) or {}
            if branch_ids is not None and bid not in branch_ids:
                continue
            if (start and (not date or date < start)) or (end and (not date or date > end)):
                continue
            if layer_ids is not None and d.get("layerId") not in layer_ids:
                continue
            out.append(t)
        return out

    def task_category(self, t):
        c = (self.definition(t["taskDefinitionId"]) or {}).get("category") or {}
        return c.get("name") or "Uncategorized", c.get("subCategory") or "NONE"

    def layers_of(self, branch_ids):
        lids = set()
        for b in self.branches_for(branch_ids):
            lids.update(b.get("layerIds") or [])
        return sorted([l for l in self.data["layers"] if l["layerId"] in lids], key=lambda l: l.get("layerOrder", 0))

def done(tasks):
    return sum(1 for t in tasks if t.get("status") == "COMPLETED")

def tasks_pct(tasks):
    return pct(done(tasks), len(tasks))

# ======================= auth / users / branches =======================

def login(st, ctx):
    b = ctx.body
    u = st.user(str(b.get("nic") or "").strip())
    if not u or (u.get("password") and b.get("password") != u["password"]):
        return 200, {"success": False, "message": "Invalid NIC or password", "data": None}
    if (u.get("status") or "").lower() != "active":
        return 200, {"success": False, "message": "Your account is %s. Please contact an administrator." % u.get("status"), "data": None}
    if b.get("deviceId") and b["deviceId"] not in u.setdefault("deviceIds", []):
        u["deviceIds"].append(b["deviceId"])
    token = secrets.token_hex(24)
    st.tokens[token] = u["nic"]
    return ok({"access_token": token, "user": st.user_out(u), "version": st.data.get("appVersion")}, "Login successful")

def register(st, ctx):
    b = ctx.body
    missing = [k for k in ["nic", "firstName", "lastName", "password"] if not b.get(k)]
    if missing:
        return 200, {"success": False, "message": "Missing fields: " + ", ".join(missing), "data": None}
    if st.user(b["nic"]):
        return 200, {"success": False, "message": "A user with this NIC already exists", "data": None}
    u = {k: b.get(k) for k in USER_FIELDS + ["password"]}
    u.update(status="pending", groups=[int(g) for g in b.get("groups") or []], branches=[int(x) for x in b.get("branches") or []],
             deviceIds=list(b.get("deviceIds") or []), webuser=bool(b.get("webuser", False)), mobileuser=bool(b.get("mobileuser", True)))
    st.data["users"].append(u)
    return ok(None, "Registration submitted; awaiting approval")

def update_user(st, ctx, nic):
    u = found(st.user(nic), "User not found")
    b = ctx.body
    for k in USER_FIELDS + ["password"]:
        if b.get(k) is not None:
            u[k] = b[k]
    for k in ["groups", "branches"]:
        if b.get(k) is not None:
            u[k] = [int(x) for x in b[k]]
    if b.get("deviceIds") is not None:
        u["deviceIds"] = list(b["deviceIds"])
    return ok(st.user_out(u), "User updated")

def get_users(st, ctx):
    return ok([st.user_out(u) for u in st.data["users"]])

def get_groups(st, ctx):
    return ok([{"groupId": g["groupId"], "groupName": g["groupName"]} for g in st.data["groups"]])

def get_my_branches(st, ctx):
    # Without a token (the login screen's Settings, before anyone signs in) every outlet, which a new
    # person may register at; with one, the signed-in user's own.
    if not ctx.user:
        return ok([st.branch_out(b) for b in st.data["branches"]])
    mine = set(ctx.user.get("branches") or [])
    return ok([st.branch_out(b) for b in st.data["branches"] if b["branchId"] in mine])

def get_all_branches(st, ctx):
    return ok([st.branch_out(b) for b in st.data["branches"]])

def branch_details(st, ctx):
    return ok([st.branch_out(b, True) for b in st.branches_for(ids(ctx.body.get("branchIds")))])

def get_version(st, ctx):
    return ok(st.data.get("appVersion"))

# ======================= checklists =======================

def layers_by_branches(st, ctx):
    bids, date = ids(ctx.body.get("branchIds")), d10(ctx.body.get("date"))
    out = []
    for l in st.layers_of(bids):
        ts = st.tasks_in(bids, date, date, {l["layerId"]})
        out.append({"layerId": l["layerId"], "layerOrder": l.get("layerOrder", 0), "layerName": l["layerName"],
                    "hasCategories": bool(l.get("hasCategories")), "percentageCompleted": tasks_pct(ts)})
    return ok(out)

def checklists_by_branches(st, ctx):
    bids, date = ids(ctx.body.get("branchIds")), d10(ctx.body.get("date"))
    mine = set(ctx.user.get("groups") or [])
    out = []
    for l in st.layers_of(bids):
        ts = st.tasks_in(bids, date, date, {l["layerId"]})
        if ctx.body.get("showOnlyAssigned"):
            ts = [t for t in ts if mine & {g.get("groupId") for g in t.get("responsibleBy") or []}]
        out.append({"percentageCompleted": tasks_pct(ts), "layerName": l["layerName"],
                    "tasks": [st.task_out(t) for t in ts], "layerId": l["layerId"]})
    return ok(out)

def categories_by_branches(st, ctx):
    b = ctx.body
    ts = st.tasks_in(ids(b.get("branchIds")), d10(b.get("date")), d10(b.get("date")), {int(b["layerId"])} if b.get("layerId") is not None else None)
    groups = {}
    for t in ts:
        groups.setdefault(st.task_category(t)[0], []).append(t)
    return ok([{"category": c, "percentageCompleted": tasks_pct(g)} for c, g in groups.items()])

def tasks_by_branches(st, ctx):
    b = ctx.body
    lid = int(b.get("layerId") or 0)
    ts = st.tasks_in(ids(b.get("branchIds")), d10(b.get("date")), d10(b.get("date")), {lid})
    cat = (b.get("category") or "").strip()
    if cat and cat.upper() not in ("ALL", "NONE"):
        ts = [t for t in ts if st.task_category(t)[0].lower() == cat.lower()]
    l = st.layer(lid) or {}
    return ok({"tasks": [st.task_out(t) for t in ts], "percentageCompleted": tasks_pct(ts),
               "layerId": lid, "layerName": l.get("layerName", "")})

def combined_completion(st, ctx):
    bids, date = ids(ctx.body.get("branchIds")), d10(ctx.body.get("date"))
    all_tasks, layer_stats = [], []
    for l in st.layers_of(bids):
        ts = st.tasks_in(bids, date, date, {l["layerId"]})
        all_tasks += ts
        cats = {}
        for t in ts:
            cats.setdefault(st.task_category(t), []).append(t)
        layer_stats.append({"layerId": l["layerId"], "layerName": l["layerName"], "combinedAverage": tasks_pct(ts),
                            "categoryStats": [{"category": c, "subCategory": s, "combinedAverage": tasks_pct(g)} for (c, s), g in cats.items()]})
    # not wrapped in ApiResponse's data: the body itself is CombinedCompletionResponse
    return 200, {"success": True, "message": "Success", "data": {"combinedAverage": tasks_pct(all_tasks), "layerStats": layer_stats}}

def category_completion_stats(st, ctx):
    b = ctx.body
    date, lid, cat = d10(b.get("date")), b.get("layerId"), b.get("category")
    out = []
    for br in st.branches_for(ids(b.get("branchIds"))):
        ts = st.tasks_in({br["branchId"]}, date, date, {int(lid)} if lid is not None else None)
        groups = {}
        for t in ts:
            name = st.task_category(t)[0]
            if not cat or cat.upper() == "ALL" or name.lower() == cat.lower():
                groups.setdefault(name, []).append(t)
        cats = []
        for name, g in groups.items():
            completed, blocked = done(g), sum(1 for t in g if t.get("isLocked") and t.get("status") != "COMPLETED")
            times = [s.get("submittedAt") for t in g for s in t.get("submissions", []) if s.get("submittedAt")]
            cats.append({"category": name, "percentageCompleted": pct(completed, len(g)), "blockedPercentage": pct(blocked, len(g)),
                         "pendingPercentage": round(100.0 - pct(completed, len(g)) - pct(blocked, len(g)), 2),
                         "totalSlots": len(g), "completedSlots": completed, "mostRecentSubmissionTime": max(times) if times else None})
        managers = [st.user_out(u, False) for u in st.data["users"] if br["branchId"] in (u.get("branches") or [])
                    and any((st.group(g) or {}).get("groupName") == "Area Manager" for g in u.get("groups") or [])]
        out.append({"branchId": br["branchId"], "branchName": br["branchName"], "district": br.get("district"),
                    "categories": cats, "areaManagers": managers, "openTime": br.get("openTime"), "closeTime": br.get("closeTime"),
                    "midDayTime": br.get("midDayTime"), "shiftHandoverTime": br.get("shiftHandoverTime")})
    return ok(out)

def instances_date_range(st, ctx):
    b = ctx.body
    ts = st.tasks_in(ids(b.get("branchIds")), d10(b.get("startDate")), d10(b.get("endDate")), ids(b.get("layerIds")))
    return ok([st.task_out(t) for t in ts])

def adhoc_stats(st, ctx):
    b = ctx.body
    lids = {int(b["layerId"])} if b.get("layerId") is not None else None
    out = []
    for br in st.branches_for(ids(b.get("branchIds"))):
        ts = st.tasks_in({br["branchId"]}, d10(b.get("startDate")), d10(b.get("endDate")), lids)
        per_user = {}
        for t in ts:
            nic = (t.get("completedBy") or {}).get("nic")
            if t.get("status") == "COMPLETED" and nic:
                per_user[nic] = per_user.get(nic, 0) + 1
        users = [{"nic": n, "firstName": (st.user(n) or {}).get("firstName"), "lastName": (st.user(n) or {}).get("lastName"), "count": c}
                 for n, c in per_user.items()]
        out.append({"branchId": br["branchId"], "branchName": br["branchName"],
                    "checklistsCount": len({(t["instanceId"], d10(t["checklistInstance"].get("date"))) for t in ts}),
                    "pendingTasksCount": len(ts) - done(ts), "completedCount": done(ts), "userCompletion": users})
    return ok(out)

def generate_adhoc(st, ctx, branch_id, layer_id):
    br, lid = found(st.branch(int(branch_id)), "Branch not found"), int(found(st.layer(int(layer_id)), "Layer not found")["layerId"])
    defs = sorted([d for d in st.data["taskDefinitions"] if d["layerId"] == lid], key=lambda d: d.get("order", 0))
    instance_id = max([t["instanceId"] for t in st.data["tasks"]] or [0]) + 1
    today, stamp, out = dt.date.today().isoformat(), dt.datetime.now().strftime("%H:%M"), []
    for d in defs:
        t = new_task(st, instance_id, d["taskId"], today, br["branchId"], stamp, "adhoc")
        # Assigned like the definition's other tasks (the data holds no default groups of a definition).
        t["responsibleBy"] = next((x["responsibleBy"] for x in st.data["tasks"] if x["taskDefinitionId"] == d["taskId"] and x["responsibleBy"]), [])
        out.append({k: t[k] for k in ["instanceId", "taskDefinitionId", "status", "scheduledTime", "actionDeadlineDate", "taskInstanceId", "isLocked"]})
    return ok(out, "Generated %d adhoc tasks" % len(out))

def add_definition(st, ctx):
    b = ctx.body
    if not b.get("taskName"):
        return 200, {"success": False, "message": "taskName is required"}
    lid = int(b.get("layerId") or 9)
    cat_name = b.get("taskCategory") or "Handover"
    cat = next((c for c in st.data["categories"] if c["name"].lower() == cat_name.lower()), None)
    if not cat:
        cat = {"categoryId": st.next_id(st.data["categories"], "categoryId"), "name": cat_name, "subCategory": "NONE"}
        st.data["categories"].append(cat)
    rec = b.get("recurrence") or {}
    details = rec.get("recurrenceDetails") or {}
    d = {"taskId": st.next_id(st.data["taskDefinitions"], "taskId"), "layerId": lid, "taskName": b["taskName"], "category": dict(cat),
         "inputType": [{"key": (i.get("type") or "").lower(), "type": i.get("type"), "label": None, "options": None,
                        "minCount": i.get("minCount"), "isMandatory": bool(i.get("isMandatory"))} for i in b.get("inputType") or []],
         "requiresApproval": bool(b.get("requiresApproval")), "lockWhenOverdue": bool(b.get("lockWhenOverdue")),
         "order": int(b.get("order") or 0), "guideImages": [], "subCategory": "NONE",
         "recurrence": {"isRecurring": bool(rec.get("isRecurring", True)), "rruleString": rec.get("rruleString"),
                        "startDateTime": rec.get("startDateTime"), "durationMinutes": int(rec.get("durationMinutes") or 0),
                        "recurrenceDetails": {"frequency": details.get("frequency"), "specificTimes": details.get("specificTimes"),
                                              "byweekday": details.get("byweekday"), "bymonthday": details.get("bymonthday")}}}
    st.data["taskDefinitions"].append(d)
    # one instance today for each of the creator's branches, so the new task shows up in queries
    today = dt.date.today().isoformat()
    for bid in ctx.user.get("branches") or []:
        inst = next((t["instanceId"] for t in st.tasks_in({bid}, today, today, {lid})), None) or \
            max([t["instanceId"] for t in st.data["tasks"]] or [0]) + 1
        new_task(st, inst, d["taskId"], today, bid, (rec.get("startDateTime") or "")[11:16] or dt.datetime.now().strftime("%H:%M"))
    return 200, {"success": True, "message": "Task created with id %d" % d["taskId"]}

def new_task(st, instance_id, def_id, date, branch_id, scheduled, prefix="ti"):
    t = {"taskInstanceId": "%s-%d-%d" % (prefix, instance_id, def_id), "instanceId": instance_id, "taskDefinitionId": def_id,
         "scheduledTime": scheduled, "status": "PENDING", "isLocked": False, "completedBy": None, "approvedBy": None,
         "responsibleBy": [], "actionDeadlineDate": None, "submissions": [],
         "checklistInstance": {"date": date, "branch": {"branchId": branch_id}}}
    st.data["tasks"].append(t)
    return t

def new_submission(st, ctx, t, kind, data):
    sid = max([int(s["submissionId"]) for x in st.data["tasks"] for s in x.get("submissions", [])] or [0]) + 1
    value = data.get("value")
    if kind == "COMPLETION":
        value = "false" if data.get("completed") is False else "true"
    sub = {"submissionId": sid, "inputType": kind, "value": None if value is None else str(value), "submittedAt": now_iso(),
           "submissionData": {k: v for k, v in data.items() if v is not None}, "submittedBy": {"nic": ctx.user["nic"]},
           "submissionType": kind}
    t.setdefault("submissions", []).append(sub)
    return sub

def apply_completion(st, ctx, t, body):
    if body.get("completed") is False and (body.get("responsibleGroupIds") or t.get("responsibleBy")):
        t["status"] = "PENDING_ACTION"  # delegated, or its action sent back: someone else must act by the deadline
        if body.get("responsibleGroupIds"):
            t["responsibleBy"] = [{"groupId": g, "groupName": st.group_out(int(g))["groupName"]} for g in body["responsibleGroupIds"]]
            t["actionDeadlineDate"] = body.get("actionDeadlineDate")
    else:
        t["status"] = "COMPLETED"
        t["completedBy"] = {"nic": ctx.user["nic"]}

def complete_task(st, ctx, tiid):
    t = found(st.task(tiid), "Task instance %s not found" % tiid)
    sub = new_submission(st, ctx, t, "COMPLETION", ctx.body)
    apply_completion(st, ctx, t, ctx.body)
    return ok({"id": sub["submissionId"]}, "Task updated")

def log_entry(st, ctx, tiid):
    t = found(st.task(tiid), "Task instance %s not found" % tiid)
    sub = new_submission(st, ctx, t, "LOG_ENTRY", ctx.body)
    t["status"], t["completedBy"] = "COMPLETED", {"nic": ctx.user["nic"]}
    return ok({"id": sub["submissionId"]}, "Log entry saved")

def update_submission(st, ctx, sid):
    for t in st.data["tasks"]:
        for s in t.get("submissions", []):
            if str(s["submissionId"]) == str(sid):
                s.setdefault("submissionData", {}).update({k: v for k, v in ctx.body.items() if v is not None})
                s["submittedAt"] = now_iso()
                if s.get("inputType") == "COMPLETION" and ctx.body.get("completed") is not None:
                    s["value"] = "true" if ctx.body["completed"] else "false"
                if ctx.body.get("completed") is not None or ctx.body.get("responsibleGroupIds"):
                    apply_completion(st, ctx, t, ctx.body)
                out = copy.deepcopy(s)
                out["submittedBy"] = st.user_out(s["submittedBy"], False) if s.get("submittedBy") else None
                return ok(out, "Submission updated")
    raise ApiError(404, "Submission %s not found" % sid)

# ======================= sales =======================

def create_sale(st, ctx):
    b = ctx.body
    if b.get("branchId") is None or not b.get("date"):
        raise ApiError(400, "branchId and date are required")
    bid, date = int(b["branchId"]), d10(b["date"])
    br = found(st.branch(bid), "Branch %s not found" % bid)
    s = next((x for x in st.data["sales"] if x["branchId"] == bid and x["date"] == date), None)
    if s is None:  # one entry per branch and day: a second POST for the same day updates it
        s = {"id": st.next_id(st.data["sales"], "id"), "branchId": bid, "date": date, "createdAt": now_iso(),
             "kioskAmount": 0, "kioskBills": 0, "bankTransferSlipUrls": [], "cashPaymentSlipUrls": [],
             "cashAmountStatus": "PENDING_HANDOVER" if br.get("cashHandoverRequired") else "PENDING_DEPOSIT",
             "bankTransferAmountStatus": "UNVERIFIED"}
        if (br.get("outletType") or "").lower() == "franchise":
            s.update(franCredStatus="PENDING_UPLOAD", franCredBillUrls=[])
        st.data["sales"].append(s)
    for k in ["dineInSales", "takeAwaySales", "uberAmount", "pickMeAmount", "cashAmount", "bankTransferAmount",
              "numberOfBills", "bankTransferSlipUrls", "cashPaymentSlipUrls"] + ENTRY_STATUSES:
        if b.get(k) is not None:
            s[k] = b[k]
    s["counterBills"] = int(s.get("numberOfBills") or 0) - int(s.get("kioskBills") or 0)
    s["updatedAt"] = now_iso()
    return 201, {"success": True, "message": "Sales entry saved", "data": st.sale_entry_out(s)}

def sale_patch(st, ctx, sid, action):
    s, b, me, stamp = found(st.sale(int(sid)), "Sales entry %s not found" % sid), ctx.body, ctx.user, now_iso()
    if action == "handover":
        sender = st.user(b.get("senderNic")) if b.get("senderNic") else None
        s.update(handoverAmount=b.get("handoverAmount"), senderComment=b.get("senderComment"), receiverComment=b.get("receiverComment"),
                 handoverAt=stamp, sender=st.life_user(sender), receiver=st.life_user(me), cashAmountStatus="PENDING_DEPOSIT")
    elif action == "deposit":
        s.update(depositAmount=b.get("depositAmount"), depositComment=b.get("depositComment"), depositAt=stamp,
                 depositer=st.life_user(me), cashAmountStatus="DEPOSITED")
    elif action == "verify":
        s.update(verifyAmount=b.get("verifyAmount"), verifierComment=b.get("verifierComment"), verifiedAt=stamp,
                 verifier=st.life_user(me), cashAmountStatus="VERIFIED")
        if s.get("bankTransferAmountStatus") in (None, "UNVERIFIED"):
            s["bankTransferAmountStatus"] = "VERIFIED"
    elif action == "slips":
        if b.get("cashPaymentSlipUrls") is not None:
            s["cashPaymentSlipUrls"], s["lastCashPaymentAt"] = list(b["cashPaymentSlipUrls"]), stamp
        if b.get("bankTransferSlipUrls") is not None:
            s["bankTransferSlipUrls"] = list(b["bankTransferSlipUrls"])
        if b.get("franCredBillUrls") is not None:
            s["franCredBillUrls"] = list(b["franCredBillUrls"])
            if s.get("franCredStatus") in (None, "PENDING_UPLOAD") and s["franCredBillUrls"]:
                s["franCredStatus"] = "PENDING_CONFIRMATION"
    elif action == "fran-cred/confirm":
        s.update(franCredStatus="FRAN_CRED_BILL_CONFIRMED", franCredConfirmedAt=stamp, franCredConfirmedBy=st.life_user(me),
                 franCredConfirmComment=b.get("confirmComment"))
    elif action == "fran-cred/verify":
        s.update(franCredStatus="VERIFIED", franCredVerifiedAt=stamp, franCredVerifiedBy=st.life_user(me),
                 franCredVerifyComment=b.get("verifyComment"))
    s["updatedAt"] = stamp
    return ok(st.sale_entry_out(s), "Sales entry updated")

def query_sales(st, ctx):
    b = ctx.body
    rows = sorted(st.sales_in(ids(b.get("branchIds")), d10(b.get("fromDate")), d10(b.get("toDate"))), key=lambda s: (s["date"], s["branchId"]))
    if not b.get("combine"):
        return ok([st.sale_query_out(s) for s in rows])
    out = []
    for date in sorted({s["date"] for s in rows}):  # combine: one row per day over all branches
        day = [s for s in rows if s["date"] == date]
        merged = dict(totals(st, day), id=day[0]["id"], branchId=None, date=date, createdAt=day[0].get("createdAt"),
                      bankTransferSlipUrls=[u for s in day for u in s.get("bankTransferSlipUrls") or []],
                      cashPaymentSlipUrls=[u for s in day for u in s.get("cashPaymentSlipUrls") or []])
        out.append(dict(st.sale_query_out(merged), branchName="All Branches", totalSales=money(merged["totalSales"])))
    return ok(out)

def totals(st, rows):
    t = {k: sum(num(s.get(k)) for s in rows) for k in MONEY}
    t["numberOfBills"] = sum(int(s.get("numberOfBills") or 0) for s in rows)
    t["kioskBills"] = sum(int(s.get("kioskBills") or 0) for s in rows)
    t["counterBills"] = t["numberOfBills"] - t["kioskBills"]
    t["totalSales"] = float(sum(st.sale_total(s) for s in rows))
    return t

def branch_groups(st, b):
    """[(branchId, branchName, {branchIds})] honouring the request's combine flag."""
    brs = st.branches_for(ids(b.get("branchIds")))
    if b.get("combine"):
        return [(0, "All Branches", {x["branchId"] for x in brs})]
    return [(x["branchId"], x["branchName"], {x["branchId"]}) for x in brs]

def sales_summary(st, ctx):
    b, out = ctx.body, []
    for bid, name, group in branch_groups(st, b):
        rows = st.sales_in(group, d10(b.get("fromDate")), d10(b.get("toDate")))
        t = totals(st, rows)
        verified = rows and all(s.get("cashAmountStatus") == "VERIFIED" and s.get("bankTransferAmountStatus") in (None, "VERIFIED") for s in rows)
        t.update(branchId=bid, branchName=name, perBillValue=round(t["totalSales"] / t["numberOfBills"], 2) if t["numberOfBills"] else 0.0,
                 status="VERIFIED" if verified else "UNVERIFIED")
        out.append(t)
    return ok(out)

def month_target(st, group, year, month):
    ts = [st.target(bid, year, month) for bid in group]
    ts = [t for t in ts if t]
    return sum(num(t["target"]) for t in ts) if ts else None

def by_category(t):
    """{"totalDineInSales": .., "totalTakeAwaySales": .., "totalUberAmount": .., "totalPickMeAmount": ..} from totals()."""
    return {"total" + k[0].upper() + k[1:]: t[k] for k in ["dineInSales", "takeAwaySales", "uberAmount", "pickMeAmount"]}

def daily_trend(st, ctx):
    b = ctx.body
    end = parse_date(b.get("date") or dt.date.today().isoformat())
    out = []
    for bid, name, group in branch_groups(st, b):
        for y, m in months_back(end, b.get("previousMonthCount")):
            last = end.day if (y, m) == (end.year, end.month) else calendar.monthrange(y, m)[1]
            till = {k: 0.0 for k in ["totalSales", "dineInSales", "takeAwaySales", "uberAmount", "pickMeAmount", "kioskAmount"]}
            for day in range(1, last + 1):
                t = totals(st, st.sales_in(group, "%04d-%02d-%02d" % (y, m, day), "%04d-%02d-%02d" % (y, m, day)))
                for k in till:
                    till[k] += t[k]
                row = dict(by_category(t), branchId=bid, branchName=name, year=y, month=m, day=day, totalSales=t["totalSales"],
                           totalSalesTillDate=till["totalSales"], totalKioskAmountTillDate=till["kioskAmount"])
                row.update({k + "TillDate": v for k, v in by_category(till).items()})
                out.append(row)
    return ok(out)

def monthly_trend(st, ctx):
    b = ctx.body
    end = parse_date(b.get("date") or dt.date.today().isoformat())
    out = []
    for bid, name, group in branch_groups(st, b):
        for y, m in months_back(end, b.get("previousMonthCount")):
            last = end.day if (y, m) == (end.year, end.month) else calendar.monthrange(y, m)[1]
            t = totals(st, st.sales_in(group, "%04d-%02d-01" % (y, m), "%04d-%02d-%02d" % (y, m, last)))
            target = month_target(st, group, y, m) or 0.0
            out.append(dict(by_category(t), **{"branchId": bid, "branchName": name, "year": y, "month": m, "totalSales": t["totalSales"],
                        "averageSales": round(t["totalSales"] / last, 2), "target": int(round(target)),
                        "percentageAchieved": pct(t["totalSales"], target), "numberOfBills": t["numberOfBills"],
                        "perBillValue": round(t["totalSales"] / t["numberOfBills"], 2) if t["numberOfBills"] else 0.0}))
    return ok(out)

def target_achievement(st, ctx):
    b = ctx.body
    d = parse_date(b.get("date") or dt.date.today().isoformat())
    days = calendar.monthrange(d.year, d.month)[1]
    first = d.replace(day=1).isoformat()
    out = []
    for bid, name, group in branch_groups(st, b):
        achieved = totals(st, st.sales_in(group, first, d.isoformat()))["totalSales"]
        before = totals(st, st.sales_in(group, first, (d - dt.timedelta(days=1)).isoformat()))["totalSales"] if d.day > 1 else 0.0
        target = month_target(st, group, d.year, d.month)
        row = {"branchId": bid, "branchName": name, "year": d.year, "month": d.month, "monthTarget": target,
               "achievedAmount": achieved, "currentAverage": round(achieved / d.day, 2),
               "dailyTarget": None, "targetRemainingAmount": None, "targetRemainingPercentage": None, "beginningOfDayTarget": None}
        if target is not None:
            remaining = max(target - achieved, 0.0)
            row.update(dailyTarget=round(target / days, 2), targetRemainingAmount=remaining,
                       targetRemainingPercentage=pct(remaining, target),
                       beginningOfDayTarget=round(max(target - before, 0.0) / (days - d.day + 1), 2))
        out.append(row)
    return ok(out)

def set_target(st, ctx):
    b = ctx.body
    try:
        bid, year, month, target = int(b["branchId"]), int(b["year"]), int(b["month"]), float(b["target"])
    except (KeyError, TypeError, ValueError):
        raise ApiError(400, "branchId, year, month and target are required")
    if not 1 <= month <= 12:
        raise ApiError(400, "month must be 1-12")
    t = st.target(bid, year, month)
    if t:
        t["target"] = target
    else:
        t = {"branchId": bid, "year": year, "month": month, "target": target}
        st.data["targets"].append(t)
    return 201, {"success": True, "message": "Target saved", "data": dict(t)}

def query_targets(st, ctx):
    b = ctx.body
    lo, hi = (int(b.get("fromYear") or 0), int(b.get("fromMonth") or 1)), (int(b.get("toYear") or 9999), int(b.get("toMonth") or 12))
    bids = ids(b.get("branchIds"))
    keys = {(t["branchId"], t["year"], t["month"]) for t in st.data["targets"]}
    keys |= {(s["branchId"], int(s["date"][:4]), int(s["date"][5:7])) for s in st.data["sales"]}
    out = []
    for bid, y, m in sorted(keys):
        if (bids is None or bid in bids) and lo <= (y, m) <= hi:
            t = st.target(bid, y, m)
            rows = st.sales_in({bid}, "%04d-%02d-01" % (y, m), "%04d-%02d-31" % (y, m))
            out.append({"branchId": bid, "month": m, "year": y, "target": num(t["target"]) if t else 0.0,
                        "totalSales": totals(st, rows)["totalSales"]})
    return ok(out)

# ======================= POS bills / loyalty =======================

def named(obj, want):
    """True when no filter is asked ("all" or empty) or obj matches it by name or id."""
    w = str(want or "all").lower()
    return w == "all" or bool(obj) and w in (str(obj.get("name", "")).lower(), str(obj.get("id")))

def bill_matches(st, bill, b):
    bids, date = ids(b.get("branchIds")), d10(bill.get("orderDate"))
    if bids is not None and (bill.get("branch") or {}).get("branchId") not in bids:
        return False
    if (b.get("fromDate") and date < d10(b["fromDate"])) or (b.get("toDate") and date > d10(b["toDate"])):
        return False
    cf = str(b.get("customerFilter") or "all").lower()  # "all", or with/without a loyalty customer
    return (named(bill.get("orderType"), b.get("orderType")) and named(bill.get("discountType"), b.get("discountType"))
            and (named(None, b.get("paymentType")) or any(named(p.get("paymentType"), b["paymentType"]) for p in bill.get("payments") or []))
            and (cf == "all" or bool(bill.get("customerNumber")) != cf.startswith("without")))

def bills_page(st, ctx, void):
    b = ctx.body
    still_open = {o.get("posBillHeaderId") for o in st.data["openOrders"]}
    rows = [x for x in st.data["posBills"] if bool(x.get("isVoid")) == void and bill_matches(st, x, b) and (void or x["id"] not in still_open)]
    voids = [x for x in st.data["posBills"] if x.get("isVoid") and bill_matches(st, x, b)]
    staff = [x for x in rows if x.get("originType") == "STAFF"]  # staff bills: originType "STAFF"
    if str(b.get("staffFilter") or "all").lower() != "all":
        rows = [x for x in rows if x.get("originType") != "STAFF"]
    field = b.get("sortField") or "orderDate"
    numeric = all(re.fullmatch(r"-?[\d.]+", str(x.get(field))) for x in rows)
    rows.sort(key=lambda x: (num(x.get(field)) if numeric else str(x.get(field)), str(x.get("orderTime"))), reverse=str(b.get("sortOrder") or "DESC").upper() == "DESC")
    page, limit = max(1, int(b.get("page") or 1)), max(1, int(b.get("limit") or 50))
    pay = b.get("paymentType")
    agg = {"totalNetAmount": sum(num(x.get("amount")) for x in rows), "totalSubTotal": sum(num(x.get("subTotal")) for x in rows),
           "totalTax": sum(num(x.get("tax")) for x in rows), "totalServiceCharge": sum(num(x.get("serviceCharge")) for x in rows),
           "totalDiscount": sum(num(x.get("discount")) for x in rows),
           "totalGrossTotal": sum(num(x.get("subTotal")) + num(x.get("serviceCharge")) + num(x.get("tax")) for x in rows),
           "totalFilteredPaymentAmount": sum(num(p.get("actualAmt")) for x in rows for p in x.get("payments") or []
                                             if named(p.get("paymentType"), pay)),
           "voidBills": {"count": len(voids), "netAmount": sum(num(x.get("amount")) for x in voids)},
           "staffExcludedBills": {"count": len(staff), "netAmount": sum(num(x.get("amount")) for x in staff)}}
    items = [st.bill_out(x) for x in rows[(page - 1) * limit: page * limit]]
    return ok({"items": items, "totalCount": len(rows), "aggregates": agg})

def open_orders(st, ctx):
    out = []
    for o in st.data["openOrders"]:
        bill = next((x for x in st.data["posBills"] if x["id"] == o.get("posBillHeaderId")), None)
        if bill and bill_matches(st, bill, ctx.body):
            r = copy.deepcopy(o)
            r["posBillHeader"] = st.bill_out(bill)
            out.append(r)
    return ok(out)

def phone_key(p):
    digits = re.sub(r"\D", "", p or "")
    return digits[-9:]

def customer_bills(st, c, q):
    # only real dates filter: the app's LoyaltyRepository passes other values into these slots
    frm, to = [d10(v) if re.match(r"\d{4}-\d{2}-\d{2}", v or "") else None for v in ((q.get(k) or [None])[0] for k in ("from", "to"))]
    return sorted([x for x in st.data["posBills"] if not x.get("isVoid") and phone_key(x.get("customerNumber")) == phone_key(c["phoneNumber"])
                   and (not frm or d10(x.get("orderDate")) >= frm) and (not to or d10(x.get("orderDate")) <= to)],
                  key=lambda x: str(x.get("dateTime")), reverse=True)

def customer_profile(st, ctx, phone):
    c = next((c for c in st.data["loyaltyCustomers"] if phone_key(c["phoneNumber"]) == phone_key(phone) and phone_key(phone)), None)
    found(c, "Customer not found")
    bills = customer_bills(st, c, ctx.query)
    out = {k: c.get(k) for k in ["id", "name", "phoneNumber", "currentPoints", "lastVisit", "createdAt", "tier"]}
    out.update(totalEarned=sum(num(x.get("earnPoint")) for x in bills), totalRedeemed=num(c.get("totalRedeemed")),
               transactionCount=len(bills), totalSpend=sum(num(x.get("amount")) for x in bills))
    if bills:
        out["lastVisit"] = bills[0].get("dateTime") or out["lastVisit"]
    return ok(out)

def customer_transactions(st, ctx, cid):
    c = next((c for c in st.data["loyaltyCustomers"] if str(c["id"]) == str(cid)), None)
    found(c, "Customer not found")
    return ok([st.bill_out(x) for x in customer_bills(st, c, ctx.query)])

# ======================= uploads =======================

def gen_upload_url(st, ctx):
    name = str(ctx.body.get("filename") or ctx.body.get("fileName") or "").strip()
    if not name:
        raise ApiError(400, "filename is required")
    safe = re.sub(r"[^A-Za-z0-9._/-]", "_", name).strip("/").replace("..", "_")
    head, _, base = safe.rpartition("/")
    key = (head + "/" if head else "") + secrets.token_hex(4) + "-" + base
    base_url = "http://%s" % ctx.host
    public = "%s/upload/%s" % (base_url, key)
    return ok({"signedUrl": public + "?X-Stub-Signature=" + secrets.token_hex(8), "publicUrl": public})

def put_upload(st, ctx, key):
    st.uploads[key] = {"bytes": ctx.raw, "contentType": ctx.headers.get("Content-Type") or "application/octet-stream", "at": now_iso()}
    return 200, (b"", "text/plain")

def get_upload(st, ctx, key):
    u = found(st.uploads.get(key), "No upload at %s" % key)
    return 200, (u["bytes"], u["contentType"])

# ======================= test hooks =======================

def norm_path(p):
    return unquote(urlsplit(str(p)).path).strip().strip("/")

def hook_fail(st, ctx):
    b = ctx.body
    if not b.get("path"):
        raise ApiError(400, "path is required")
    st.failures[norm_path(b["path"])] = {"status": int(b.get("status") or 500), "times": int(b.get("times") or 1)}
    return ok(st.failures)

def hook_state(st, ctx):
    state = copy.deepcopy(st.data)
    state["tokens"] = dict(st.tokens)
    state["uploads"] = {k: {"size": len(v["bytes"]), "contentType": v["contentType"], "sha256": hashlib.sha256(v["bytes"]).hexdigest(),
                            "at": v["at"]} for k, v in st.uploads.items()}
    state["failures"], state["requests"] = dict(st.failures), list(st.requests)
    return ok(state)

def hook_data(st, ctx):
    # Replaces top-level entries of the start-up data (e.g. appVersion) until the next reset.
    st.data.update(ctx.body)
    return ok(None)

def hook_reset(st, ctx):
    st.reset()
    return ok(None, "State reloaded from %s" % st.path)

SEG = r"([^/]+)"
ROUTES = [  # (method, path regex, handler, needs token: True, False, or None where a token is read when given)
    ("POST", r"auth/login", login, False),
    ("POST", r"users/create-public(?:%20| |\+)?", register, False),
    ("GET", r"users", get_users, True),
    ("PATCH", r"users/" + SEG, update_user, True),
    ("GET", r"groups", get_groups, True),
    ("GET", r"branches", get_my_branches, None),
    ("GET", r"branches/all-branches", get_all_branches, True),
    ("POST", r"branches/details", branch_details, True),
    ("GET", r"version", get_version, False),
    ("POST", r"checklists/definitions", add_definition, True),
    ("PATCH", r"checklists/tasks/" + SEG + r"/complete", complete_task, True),
    ("POST", r"checklists/instances/tasks/" + SEG + r"/log-entry", log_entry, True),
    ("PATCH", r"checklists/submissions/" + SEG, update_submission, True),
    ("GET", r"checklists/branches/(-?\d+)/layers/(-?\d+)/generate-adhoc", generate_adhoc, True),
    ("POST", r"checklists/adhoc-stats", adhoc_stats, True),
    ("POST", r"checklists/instances/category-completion-stats", category_completion_stats, True),
    ("POST", r"checklists/instances/categories/by-branches", categories_by_branches, True),
    ("POST", r"checklists/instances/by-branches", checklists_by_branches, True),
    ("POST", r"checklists/instances/combined-completion", combined_completion, True),
    ("POST", r"checklists/instances/date-range", instances_date_range, True),
    ("POST", r"checklists/instances/layers/by-branches", layers_by_branches, True),
    ("POST", r"checklists/instances/tasks/by-branches", tasks_by_branches, True),
    ("POST", r"sales", create_sale, True),
    ("POST", r"sales/query", query_sales, True),
    ("POST", r"sales/summary", sales_summary, True),
    ("POST", r"sales/trend/daily", daily_trend, True),
    ("POST", r"sales/trend/monthly", monthly_trend, True),
    ("POST", r"sales/target-achievement", target_achievement, True),
    ("POST", r"sales/targets", set_target, True),
    ("POST", r"sales/targets/query", query_targets, True),
    ("POST", r"sales/pos/sales-bills", lambda st, ctx: bills_page(st, ctx, False), True),
    ("POST", r"sales/pos/void-bills", lambda st, ctx: bills_page(st, ctx, True), True),
    ("POST", r"sales/pos/open-orders", open_orders, True),
    ("PATCH", r"sales/(-?\d+)/(handover|deposit|verify|slips|fran-cred/confirm|fran-cred/verify)", sale_patch, True),
    ("GET", r"loyalty/profile/" + SEG, customer_profile, True),
    ("GET", r"loyalty/customers/(-?\d+)/transactions", customer_transactions, True),
    ("POST", r"generate-upload-url", gen_upload_url, True),
    ("PUT", r"upload/(.+)", put_upload, False),
    ("GET", r"upload/(.+)", get_upload, False),
    ("GET", r"generate_204", lambda st, ctx: (204, (b"", "text/plain")), False),  # the app's connectivity probe
    ("POST", r"__stub/fail", hook_fail, False),
    ("GET", r"__stub/state", hook_state, False),
    ("POST", r"__stub/reset", hook_reset, False),
    ("POST", r"__stub/data", hook_data, False),
]
ROUTES = [(m, re.compile(p + r"/?"), h, a) for m, p, h, a in ROUTES]

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "WorkNestStub/1.0"

    def log_message(self, fmt, *args):  # replaced by one line per request in handle_any
        pass

    def read_body(self):
        if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
            out = bytearray()
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline().strip():
                        pass
                    return bytes(out)
                out += self.rfile.read(size)
                self.rfile.readline()
        n = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(n) if n > 0 else b""

    def send(self, status, payload):
        if isinstance(payload, tuple):
            body, ctype = payload
        else:
            body, ctype = json.dumps(payload).encode("utf-8"), "application/json; charset=utf-8"
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def handle_any(self):
        st, started = self.server.store, time.time()
        split = urlsplit(self.path)
        path = split.path.lstrip("/")
        try:
            raw = self.read_body()
        except (ValueError, OSError):  # broken chunked/Content-Length framing: answer and drop the connection
            self.close_connection = True
            self.send(400, {"success": False, "message": "Malformed request body", "data": None})
            return sys.stderr.write("%s %s %s -> 400 (malformed body)\n" % (time.strftime("%H:%M:%S"), self.command, self.path))
        status, payload, who = 500, None, None
        try:
            with st.lock:
                status, payload, who = self.dispatch(st, split, path, raw)
        except ApiError as e:
            status, payload = e.status, {"success": False, "message": e.message, "data": None}
        except Exception as e:  # a bug in the stub: report it as a 500 and keep serving
            traceback.print_exc()
            status, payload = 500, {"success": False, "message": "Stub error: %s" % e, "data": None}
        if getattr(self, "_record", None) is not None:
            self._record["status"] = status
        self.send(status, payload)
        sys.stderr.write("%s %s %s -> %d (%s, %.0f ms)\n" % (time.strftime("%H:%M:%S"), self.command, self.path, status,
                                                             who or "-", 1000 * (time.time() - started)))
        sys.stderr.flush()

    def dispatch(self, st, split, path, raw):
        ctx = types.SimpleNamespace()
        ctx.raw, ctx.headers, ctx.query = raw, self.headers, parse_qs(split.query)
        ctx.host = self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_address[1]
        record = self._record = {"method": self.command, "path": unquote(path), "query": split.query, "at": now_iso(),
                                 "authorized": (self.headers.get("Authorization") or "").startswith("Bearer ")}
        if not path.startswith("__stub/"):
            st.requests.append(record)
            del st.requests[:-300]
        try:
            record["body"] = json.loads(raw) if raw and not path.startswith("upload/") else None
        except ValueError:
            record["body"] = "<%d bytes, not JSON>" % len(raw)
        # injected failures come first, before routing and auth
        fkey = norm_path(path)
        fail = st.failures.get(fkey)
        if fail and not fkey.startswith("__stub/"):
            fail["times"] -= 1
            if fail["times"] <= 0:
                del st.failures[fkey]
            msg = "Unauthorized" if fail["status"] == 401 else "Injected failure (HTTP %d)" % fail["status"]
            return fail["status"], {"success": False, "message": msg, "data": None}, None
        for method, rx, handler, needs_auth in ROUTES:
            m = rx.fullmatch(path)
            if not m or method != self.command:
                continue
            ctx.user = None
            if needs_auth is not False:
                auth = self.headers.get("Authorization") or ""
                nic = st.tokens.get(auth[7:].strip()) if auth[:7].lower() == "bearer " else None
                ctx.user = st.user(nic) if nic else None
                if needs_auth and not ctx.user:
                    return 401, {"success": False, "message": "Unauthorized", "data": None}, None
            ctx.body = {}
            if raw and not path.startswith("upload/"):
                try:
                    ctx.body = json.loads(raw)
                except ValueError:
                    raise ApiError(400, "Body is not valid JSON")
                if not isinstance(ctx.body, dict):
                    raise ApiError(400, "Body must be a JSON object")
            status, payload = handler(st, ctx, *[unquote(g) for g in m.groups()])
            return status, payload, ctx.user and ctx.user["nic"]
        return 404, {"success": False, "message": "Not found: %s /%s" % (self.command, unquote(path)), "data": None}, None

    do_GET = do_POST = do_PUT = do_PATCH = do_DELETE = do_HEAD = handle_any

def main():
    ap = argparse.ArgumentParser(description="Stand-in backend for the WorkNest Barista app (tests and local runs).")
    ap.add_argument("--port", type=int, default=0, help="port on 127.0.0.1; 0 picks a free one")
    ap.add_argument("--data", default=DEFAULT_DATA, help="start-up data (JSON)")
    args = ap.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    server.store = Store(args.data)
    sys.stdout.write("STUB_PORT %d\n" % server.server_address[1])
    sys.stdout.flush()
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass

if __name__ == "__main__":
    main()
