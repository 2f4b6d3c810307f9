#!/usr/bin/env python3
"""Plain placeholder art and sounds for the game: solid shapes as PNG, with a word where a
button needs one, and short WAV tones. Run from the project's root: python3 tools/art.py"""
import math, struct, wave, zlib

FONT = {  # 5x7 capitals and digits, one row a string
	'A': "01110 10001 10001 11111 10001 10001 10001", 'B': "11110 10001 10001 11110 10001 10001 11110",
	'C': "01110 10001 10000 10000 10000 10001 01110", 'D': "11110 10001 10001 10001 10001 10001 11110",
	'E': "11111 10000 10000 11110 10000 10000 11111", 'G': "01110 10001 10000 10111 10001 10001 01111",
	'I': "01110 00100 00100 00100 00100 00100 01110", 'J': "00111 00010 00010 00010 00010 10010 01100",
	'K': "10001 10010 10100 11000 10100 10010 10001", 'L': "10000 10000 10000 10000 10000 10000 11111",
	'M': "10001 11011 10101 10101 10001 10001 10001", 'N': "10001 11001 10101 10011 10001 10001 10001",
	'O': "01110 10001 10001 10001 10001 10001 01110", 'P': "11110 10001 10001 11110 10000 10000 10000",
	'R': "11110 10001 10001 11110 10100 10010 10001", 'S': "01111 10000 10000 01110 00001 00001 11110",
	'T': "11111 00100 00100 00100 00100 00100 00100", 'U': "10001 10001 10001 10001 10001 10001 01110",
	'V': "10001 10001 10001 10001 10001 01010 00100", 'W': "10001 10001 10001 10101 10101 10101 01010",
	'X': "10001 10001 01010 00100 01010 10001 10001", 'Y': "10001 10001 01010 00100 00100 00100 00100",
	'F': "11111 10000 10000 11110 10000 10000 10000", 'H': "10001 10001 10001 11111 10001 10001 10001",
	'0': "01110 10011 10101 10101 11001 10001 01110", '1': "00100 01100 00100 00100 00100 00100 01110",
	'2': "01110 10001 00001 00010 00100 01000 11111", '3': "11110 00001 00001 01110 00001 00001 11110",
	' ': "00000 00000 00000 00000 00000 00000 00000", '?': "01110 10001 00001 00010 00100 00000 00100",
}


class Canvas:
	def __init__(self, w, h, color=None):
		self.w, self.h = w, h
		self.px = [[color or (0, 0, 0, 0)] * w for _ in range(h)]

	def rect(self, x, y, w, h, color):
		for j in range(max(0, y), min(self.h, y + h)):
			for i in range(max(0, x), min(self.w, x + w)):
				self.px[j][i] = color

	def ellipse(self, x, y, w, h, color):
		cx, cy, rx, ry = x + w / 2.0, y + h / 2.0, w / 2.0, h / 2.0
		for j in range(max(0, y), min(self.h, y + h)):
			for i in range(max(0, x), min(self.w, x + w)):
				if ((i + 0.5 - cx) / rx) ** 2 + ((j + 0.5 - cy) / ry) ** 2 <= 1:
					self.px[j][i] = color

	def text(self, word, x, y, w, h, color):
		"""Draws word centred in the box, as large as fits."""
		word = word.upper()
		scale = max(1, min((w - 4) // (6 * len(word)), (h - 4) // 8))
		tx = x + (w - (6 * len(word) - 1) * scale) // 2
		ty = y + (h - 7 * scale) // 2
		for n, ch in enumerate(word):
			for r, row in enumerate(FONT[ch].split()):
				for c, bit in enumerate(row):
					if bit == '1':
						self.rect(tx + (n * 6 + c) * scale, ty + r * scale, scale, scale, color)

	def png(self):
		raw = b"".join(b"\0" + bytes(v for p in row for v in p) for row in self.px)
		def chunk(kind, data):
			return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
		return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", self.w, self.h, 8, 6, 0, 0, 0))
				+ chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))

	def save(self, path):
		with open(path, "wb") as f:
			f.write(self.png())


def button(w, h, fill, word, ink=(255, 255, 255, 255)):
	c = Canvas(w, h)
	c.rect(0, 0, w, h, fill)
	c.text(word, 0, 0, w, h, ink)
	return c


def tone(path, freqs, ms=180, rate=11025):
	"""A short sine tone; several frequencies play one after another."""
	n = rate * ms // 1000 // len(freqs)
	frames = b"".join(struct.pack("<h", int(12000 * math.sin(2 * math.pi * f * i / rate) * (1 - i / n)))
			for f in freqs for i in range(n))
	with wave.open(path, "wb") as w:
		w.setnchannels(1)
		w.setsampwidth(2)
		w.setframerate(rate)
		w.writeframes(frames)


def android_res():
	icon = Canvas(48, 48)
	icon.ellipse(4, 4, 40, 40, (40, 120, 220, 255))
	icon.save("res/drawable/icon.png")
	Canvas(240, 320, (30, 60, 120, 255)).save("res/drawable/logo240x320.png")
	button(320, 67, (200, 90, 20, 255), "MORE GAMES").save("res/drawable/link_320x480.png")
	button(320, 67, (150, 40, 140, 255), "MORE GAMES").save("res/drawable/link_320x480_jp.png")
	button(480, 100, (200, 90, 20, 255), "MORE GAMES").save("res/drawable/link_480x800.png")
	button(480, 100, (150, 40, 140, 255), "MORE GAMES").save("res/drawable/link_480x800_jp.png")
	tone("res/raw/fail.wav", [330, 220])
	tone("res/raw/hit.wav", [150], 80)
	tone("res/raw/item.wav", [880, 1320], 120)
	tone("res/raw/succeed.wav", [523, 659, 784], 300)


if __name__ == "__main__":
	android_res()
