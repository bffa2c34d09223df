#!/usr/bin/env python3
"""Stand-in for the school's server, which can't be had here. Answers each path that
MyNetworkClient calls, computed from a JSON data file. Python 3 standard library only.

    python3 stubs/school_server.py [PORT] [DATA]    (defaults: 8080, stubs/school.json)
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
with open(sys.argv[2] if len(sys.argv) > 2 else 'stubs/school.json') as f:
    DATA = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def answer(self, form=''):
        url = urlsplit(self.path)
        params = {k: v[-1] for k, v in parse_qs(url.query + '&' + form).items()}
        path = url.path.strip('/')
        kind = path[len('login/'):] if path.startswith('login/') else None
        if not params.get('key'):
            return self.reply(401, {'error': 'key required'})
        if kind in DATA['accounts']:
            body = [{k: v for k, v in account.items() if k != 'password'} for account in DATA['accounts'][kind]
                    if account['username'] == params.get('username') and account['password'] == params.get('password')]
        elif path in ('news', 'notices'):
            body = DATA[path]
        elif path == 'facilities':
            body = [item for item in DATA['facilities'] if str(item['type']) == params.get('type')]
        else:
            return self.reply(404, {'error': 'no such path'})
        self.reply(200, body)

    def reply(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.answer()

    def do_POST(self):
        self.answer(self.rfile.read(int(self.headers.get('Content-Length', 0))).decode())


ThreadingHTTPServer(('127.0.0.1', PORT), Handler).serve_forever()
