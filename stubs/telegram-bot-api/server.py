#!/usr/bin/env python3
"""Stand-in for the Telegram Bot API server (https://api.telegram.org), for running the library's
telegram client on this machine. It knows one private chat and answers only the methods that the
client calls: setWebhook, getUpdates, getChat, sendMessage and sendDocument.

Usage: server.py CHAT_ID FIRST_NAME LAST_NAME DOCUMENTS_DIR

Each line read on standard input becomes a text message from CHAT_ID, waiting for getUpdates; a
line "@ID text" is sent from another private chat, ID.
Sent messages are printed, sent documents are saved in DOCUMENTS_DIR. The first start makes a
self-signed certificate for api.telegram.org and the Java truststore truststore.p12 (password
changeit) beside this script."""
import json
import os
import re
import ssl
import subprocess
import sys
import threading
import time
from email.parser import BytesHeaderParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
HOST = "api.telegram.org"
CERT = os.path.join(HERE, "cert.pem")
KEY = os.path.join(HERE, "key.pem")
TRUSTSTORE = os.path.join(HERE, "truststore.p12")

chat_id, first_name, last_name, documents_dir = sys.argv[1:5]
chat = {"id": int(chat_id), "type": "private", "first_name": first_name, "last_name": last_name}
updates = []
last_ids = {"update": 0, "message": 0}
lock = threading.Condition()


def make_certificate():
    if not os.path.exists(TRUSTSTORE):
        subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "3650",
                        "-keyout", KEY, "-out", CERT, "-subj", "/CN=" + HOST,
                        "-addext", "subjectAltName=DNS:" + HOST], check=True, capture_output=True)
        subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", HOST, "-file", CERT,
                        "-keystore", TRUSTSTORE, "-storetype", "PKCS12", "-storepass", "changeit"],
                       check=True, capture_output=True)


def new_message(sender=chat, **content):
    with lock:
        last_ids["message"] += 1
        return dict(message_id=last_ids["message"], date=int(time.time()), chat=sender, **content)


def read_input():
    for line in sys.stdin:
        text, sender = line.rstrip("\r\n"), chat
        other = re.match(r"@(\d+) (.*)", text)
        if other:
            text, sender = other.group(2), dict(chat, id=int(other.group(1)), first_name="User", last_name=other.group(1))
        message = new_message(sender, text=text, **{"from": {key: sender[key] for key in ("id", "first_name", "last_name")}})
        with lock:
            last_ids["update"] += 1
            updates.append({"update_id": last_ids["update"], "message": message})
            lock.notify_all()


def parse_multipart(body, content_type):
    """Returns the text fields and the files ({name: (filename, bytes)}) of a multipart body."""
    boundary = content_type.split("boundary=")[1].split(";")[0].strip('"').encode()
    fields, files = {}, {}
    for part in body.split(b"--" + boundary)[1:-1]:
        head, _, data = part[2:].partition(b"\r\n\r\n")
        data = data[:-2]
        headers = BytesHeaderParser().parsebytes(head)
        name = headers.get_param("name", header="content-disposition")
        if headers.get_filename() is not None:
            files[name] = (headers.get_filename(), data)
        else:
            fields[name] = data.decode(headers.get_content_charset("utf-8"))
    return fields, files


class Handler(BaseHTTPRequestHandler):

    def do_POST(self):
        method = self.path.rsplit("/", 1)[-1].lower()
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        content_type = self.headers.get("Content-Type", "")
        fields, files = {}, {}
        if content_type.startswith("multipart/form-data"):
            fields, files = parse_multipart(body, content_type)
        elif body:
            fields = json.loads(body.decode("utf-8"))
        handler = getattr(self, "method_" + method, None)
        if handler is None:
            return self.answer(404, "Not Found: method not found")
        if "chat_id" in fields and str(fields["chat_id"]) != chat_id:
            return self.answer(400, "Bad Request: chat not found")
        handler(fields, files)

    do_GET = do_POST

    def answer(self, code, result):
        if code == 200:
            reply = {"ok": True, "result": result}
        else:
            reply = {"ok": False, "error_code": code, "description": result}
        data = json.dumps(reply).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        try:
            self.end_headers()
            self.wfile.write(data)
        except OSError:
            pass  # The client has gone, as a bot that stops during getUpdates

    def method_setwebhook(self, fields, files):
        self.answer(200, True)

    def method_getupdates(self, fields, files):
        offset = int(fields.get("offset") or 0)
        limit = int(fields.get("limit") or 100)
        with lock:
            # Updates before the offset are confirmed: they are forgotten
            updates[:] = [u for u in updates if u["update_id"] >= offset]
            if not updates:
                lock.wait(1)
            self.answer(200, updates[:limit])

    def method_getchat(self, fields, files):
        self.answer(200, chat)

    def method_sendmessage(self, fields, files):
        print("sendMessage %s: %s" % (chat_id, fields["text"]), flush=True)
        self.answer(200, new_message(text=fields["text"]))

    def method_senddocument(self, fields, files):
        name, data = files["document"]
        name = os.path.basename(name)
        os.makedirs(documents_dir, exist_ok=True)
        with open(os.path.join(documents_dir, name), "wb") as f:
            f.write(data)
        caption = fields.get("caption", "")
        print("sendDocument %s: %s (%d bytes) %s" % (chat_id, name, len(data), caption), flush=True)
        document = {"file_id": "document%d" % (last_ids["message"] + 1), "file_name": name, "file_size": len(data)}
        self.answer(200, new_message(document=document, caption=caption))

    def log_message(self, format, *args):
        pass


make_certificate()
server = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
server.daemon_threads = True
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(CERT, KEY)
server.socket = context.wrap_socket(server.socket, server_side=True)
threading.Thread(target=read_input, daemon=True).start()
print("Bot API stand-in listening on https://127.0.0.1:443 as %s" % HOST, flush=True)
server.serve_forever()
