for $e in //entity return
